/*
 * A compound address form that inflates its layout into this vertical LinearLayout and exposes the
 * field texts through read-only getters. The country is stored as an ISO code in selectedCountry.
 * Its setter writes the localized country name into a field that has no keyboard, and that field
 * opens a lazily built selection dialog when it is focused or clicked. The dialog's callback goes
 * back through the same setter, so picking a country and calling setAddress update the display the
 * same way. Views are found through findCachedView, which needs the layout inflated first.
 */
package com.cysanix.fs.auth.ui.common

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import app.util2.setVisible
import auth2.AuthLayouts
import auth2.AuthViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.gender.FormUtils
import java.util.Locale

class AddressFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps view ids to views found earlier. It only grows, and it is filled on the first lookup of
     * each id.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Returns the stored ISO code, not the display name shown in the field.
     */
    val country get() = selectedCountry
    /**
     * Each read takes the field's current text. An empty field gives "", never null.
     */
    val line1 get() = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_line1).text.toString()
    val line2 get() = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_line2).text.toString()
    val town get() = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_town).text.toString()
    val county get() = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_county).text.toString()
    val postcode get() = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_postcode).text.toString()

    /**
     * Holds an ISO code. The "= null" initializer sets the backing field directly without running
     * the setter, so no view lookup happens before inflation.
     */
    private var selectedCountry: String? = null
        set(value) {
            field = value

            // Exact, case-sensitive match against the ISO list. A null or unlisted value clears
            // the field but is still stored, so country can return a code that is not shown.
            countryCodes
                .firstOrNull { it == value }
                ?.let {
                    findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_country).setText(
                        Locale(
                            Locale.getDefault().language,
                            it
                        ).displayCountry
                    )
                }
                ?: run {
                    findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_country).setText("")
                }
        }
    /**
     * Declared before init, so it is filled before any setter call or dialog use reads it.
     */
    private val countryCodes = Locale.getISOCountries()
        .sortedWith(CountryNameComparator())
        .toTypedArray()
    /**
     * Built on the first show. The selection goes through the selectedCountry setter, which also
     * refreshes the text.
     */
    private val countrySelectDialog: AlertDialog by lazy {
        FormUtils.createSelectionDialog(context, countryCodes) {
            selectedCountry = it
        }
    }

    init {
        // Must run before any findCachedView call. Otherwise findViewById returns null and the
        // cast to a non-null type throws.
        View.inflate(context, AuthLayouts.view_address_form, this)
        orientation = VERTICAL

        val countryTextInput = findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_country)
        countryTextInput.apply {
            setOnFocusChangeListener { v, hasFocus ->
                onCountryFocusChanged(v, hasFocus)
            }
            setOnClickListener { v ->
                onCountryClicked(v)
            }
            // TYPE_NULL suppresses the soft keyboard, so the country can only be set through the
            // dialog or setAddress.
            inputType = InputType.TYPE_NULL
        }
    }

    fun setAddress(
        line1: String?,
        line2: String?,
        town: String?,
        county: String?,
        postcode: String?,
        country: String?
    ) {
        findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_line1).setText(line1 ?: "")
        findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_line2).setText(line2 ?: "")
        findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_town).setText(town ?: "")
        findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_county).setText(county ?: "")
        findCachedView<TextInputEditText>(AuthViewIds.sign_up_address_postcode).setText(postcode ?: "")
        // Assigning the property runs the setter, which updates the country text.
        selectedCountry = country
    }

    fun setCountryVisible(visible: Boolean) {
        findCachedView<TextInputLayout>(AuthViewIds.sign_up_address_country_layout).setVisible(visible)
    }

    @Suppress("unused_parameter")
    private fun onCountryFocusChanged(v: View, hasFocus: Boolean) {
        // Showing on focus gain covers the tap that gives focus. The click listener covers taps
        // while the field already holds focus.
        if (hasFocus) {
            countrySelectDialog.show()
        }
    }

    @Suppress("unused_parameter")
    private fun onCountryClicked(v: View) {
        countrySelectDialog.show()
    }

    // Looks the view up once and caches it; views that are not found are not cached.
    fun <T : View> findCachedView(@IdRes viewId: Int): T {
        // A missing id is not cached, so it is looked up again on each call.
        val view = viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }

        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    // Sorts ISO country codes by their display name in the default language.
    private class CountryNameComparator : kotlin.Comparator<String> {
        override fun compare(firstCode: String, secondCode: String): Int {
            // Builds two Locales on every comparison, so sorting does this work many times when
            // the list is built.
            val firstDisplayName = Locale(Locale.getDefault().language, firstCode).displayCountry
            val secondDisplayName = Locale(Locale.getDefault().language, secondCode).displayCountry

            // compareValues uses String natural ordering, comparing character codes rather than
            // locale collation.
            return compareValues(firstDisplayName, secondDisplayName)
        }
    }
}
