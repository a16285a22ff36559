/*
 * Five holder objects split the ids by resource type: strings, view ids, layouts, colours and
 * drawables. Each val only copies an R id, so renaming a resource means changing the right side
 * here and leaving callers untouched. A removed resource fails the build at its line here.
 */
package auth2

// The auth screens' resources under the names the screens use, mapped to the generated R.

object AuthStrings {
    /**
     * String ids, not text: callers resolve them with getString or setText(int).
     */
    val Male = R.string.auth_male
    val Female = R.string.auth_female
    val Unspecified = R.string.auth_unspecified
    val PickGender = R.string.auth_pick_gender
    val emailError = R.string.auth_email_error
    val nameError = R.string.auth_name_error
    val genericError = R.string.auth_generic_error
    val termsHtml = R.string.auth_terms_html
    val invalidEmail = R.string.auth_invalid_email
    val invalidPassword = R.string.auth_invalid_password
    val loginError = R.string.auth_login_error
    val invalidEmailError = R.string.auth_invalid_email_error
    val resetPasswordError = R.string.auth_reset_password_error
    val passwordError = R.string.auth_password_error
    val errorMsgGenericSd = R.string.auth_error_msg_generic_sd
    val profileUpdateSuccess = R.string.auth_profile_update_success
    val updateSuccess = R.string.auth_update_success
    /**
     * The three mandatory-field messages keep mixed-case names on the left but map to snake_case
     * resource names.
     */
    val title_firstname_mandatoryFieldErrorMessage = R.string.auth_title_firstname_mandatory_field_error_message
    val title_lastname_mandatoryFieldErrorMessage = R.string.auth_title_lastname_mandatory_field_error_message
    val title_country_mandatoryFieldErrorMessage = R.string.auth_title_country_mandatory_field_error_message
    /**
     * termsPart1 and termsPart2 are ids separate from termsHtml.
     */
    val termsPart1 = R.string.auth_terms_part1
    val termsPart2 = R.string.auth_terms_part2
}

/**
 * Each name matches an android:id in an auth layout. findViewById with one of these returns null
 * in a layout that lacks that id.
 */
object AuthViewIds {
    val addressForm = R.id.addressForm
    val agreeButton = R.id.agreeButton
    val avatarContainer = R.id.avatarContainer
    val backButton = R.id.backButton
    val clientName = R.id.clientName
    val clientText = R.id.clientText
    val confirmEmailInput = R.id.confirmEmailInput
    val confirmEmailInputLayout = R.id.confirmEmailInputLayout
    val countryInput = R.id.countryInput
    val countryLayout = R.id.countryLayout
    val dateField = R.id.dateField
    val dayText = R.id.dayText
    val disagreeButton = R.id.disagreeButton
    val dobField = R.id.dobField
    val emailField = R.id.emailField
    val emailInput = R.id.emailInput
    val emailInputLayout = R.id.emailInputLayout
    val emailLayout = R.id.emailLayout
    val emailText = R.id.emailText
    val firstNameField = R.id.firstNameField
    val firstNameLayout = R.id.firstNameLayout
    val formSubtitle = R.id.formSubtitle
    val formTitle = R.id.formTitle
    val genderField = R.id.genderField
    val genderText = R.id.genderText
    val lastNameField = R.id.lastNameField
    val lastNameLayout = R.id.lastNameLayout
    val messageText = R.id.messageText
    val monthText = R.id.monthText
    val nameLayout = R.id.nameLayout
    val newPasswordInput = R.id.newPasswordInput
    val newPasswordLayout = R.id.newPasswordLayout
    val oldPasswordInput = R.id.oldPasswordInput
    val oldPasswordLayout = R.id.oldPasswordLayout
    val passwordField = R.id.passwordField
    val passwordInput = R.id.passwordInput
    val passwordInputLayout = R.id.passwordInputLayout
    val privacyPolicyText = R.id.privacyPolicyText
    val profileAvatarImage = R.id.profileAvatarImage
    val resetButton = R.id.resetButton
    val saveButton = R.id.saveButton
    val screenNameField = R.id.screenNameField
    /**
     * The sign_up_address_ ids keep their snake_case resource names one to one, unlike the
     * camelCase ids above.
     */
    val sign_up_address_country = R.id.sign_up_address_country
    val sign_up_address_country_layout = R.id.sign_up_address_country_layout
    val sign_up_address_county = R.id.sign_up_address_county
    val sign_up_address_line1 = R.id.sign_up_address_line1
    val sign_up_address_line2 = R.id.sign_up_address_line2
    val sign_up_address_postcode = R.id.sign_up_address_postcode
    val sign_up_address_town = R.id.sign_up_address_town
    val submitButton = R.id.submitButton
    val termsText = R.id.termsText
    val yearText = R.id.yearText
}

/**
 * Layout ids whose names can differ from their files. For example, createProfile inflates
 * fragment_create_account.
 */
object AuthLayouts {
    val clientContactLayout = R.layout.fragment_client_contact
    val confirmEmailFragment = R.layout.fragment_confirm_email
    val createProfile = R.layout.fragment_create_account
    val editProfile = R.layout.fragment_edit_profile
    /**
     * fragmentLogin points at fragment_change_email, not at a login layout. The name stays as
     * callers use it.
     */
    val fragmentLogin = R.layout.fragment_change_email
    val passwordChangeFragment = R.layout.fragment_password_change
    val resetPasswordFragment = R.layout.fragment_reset_password
    val view_address_form = R.layout.view_address_form
}

/**
 * Colour resource ids, not colour ints: resolve them with ContextCompat.getColor before setting
 * them on a view. They come in enabled and disabled pairs for the button and its text.
 */
object AuthColors {
    val buttonEnabled = R.color.auth_button_enabled
    val buttonDisabled = R.color.auth_button_disabled
    val enabledButtonText = R.color.auth_enabled_button_text
    val disabledButtonText = R.color.auth_disabled_button_text
}

/**
 * Drawable ids: two button backgrounds, one for each enabled state, and the large placeholder
 * avatar.
 */
object AuthDrawables {
    val enabledButtonBackground = R.drawable.auth_button_enabled_background
    val disabledButtonBackground = R.drawable.auth_button_disabled_background
    val ic_placeholder_avatar_large = R.drawable.ic_placeholder_avatar_large
}
