/*
 * Builds a fixed list of three gender options and shows a single-choice dialog that preselects the
 * option matching the given code. A click passes the model at that index to the callback and then
 * dismisses the dialog.
 */
package ui.gender

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import auth2.AuthStrings

fun genderModels() = listOf(
    GenderModel(AuthStrings.Male, "M"),
    GenderModel(AuthStrings.Female, "F"),
    GenderModel(AuthStrings.Unspecified, "U"),
)

fun findGenderByCode(code: String?): GenderModel? {
    return genderModels().firstOrNull { it.genderCode == code }
}

fun showGenderPicker(
    context: Context, code: String?, onGenderSelected: (GenderModel) -> Unit,
) {
    AlertDialog
        .Builder(context)
        .setTitle(context.getString(AuthStrings.PickGender))
        .setSingleChoiceItems(
            genderModels().map { context.getString(it.displayName) }.toTypedArray(),
            genderModels().indexOfFirst { it.genderCode == code },
        ) { di, i -> onGenderItemClicked(onGenderSelected, di, i) }
        .show()
}

private fun onGenderItemClicked(
    onGenderSelected: (GenderModel) -> Unit, di: DialogInterface, index: Int,
) {
    onGenderSelected(genderModels()[index])
    di.dismiss()
}
