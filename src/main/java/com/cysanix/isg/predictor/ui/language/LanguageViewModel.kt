package com.cysanix.isg.predictor.ui.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.localisation.data.model.Language
import localisation.LocaleManager
import app.predictor.Navigator
import app.predictor.Ended
import app.predictor.OnboardingPrefs

class LanguageViewModel(
    private val localisation: LocaleManager,
    private val prefsManager: OnboardingPrefs,
    private val navigator: Navigator
) : ViewModel() {

    private val _languages = MutableLiveData<List<Language>>()
    private val _selectedLanguage = MutableLiveData<Language>()

    val languages: LiveData<List<Language>>
        get() = _languages
    val selectedLanguage: LiveData<Language>
        get() = _selectedLanguage

    init {
        loadLanguages()
    }

    private fun loadLanguages() {
        // The list is sorted once at load and is not re-sorted if the locale changes later.
        _languages.value = localisation.getSupportedLanguages()
            .sortedWith(LanguageComparator())
    }

    fun selectLanguage(language: Language) {
        _selectedLanguage.value = language
    }

    fun saveSelectedLanguage() {
        // With nothing selected the locale stays as it is, but onboarding is still marked done and
        // navigation still happens: the language step has ended, so the Play tab opens. The app
        // shows in the saved language from its next start.
        _selectedLanguage.value?.let { localisation.setLanguage(it) }
        prefsManager.markLanguageSelected()
        navigator.navigate(Ended)
    }

    // Puts the currently active language first
    private class LanguageComparator : Comparator<Language> {
        override fun compare(a: Language, b: Language): Int {
            val locale = LocaleManager.getLanguage()
            // False sorts before true, so languages matching the current locale come first.
            // sortedWith is stable, so the rest keep their supplied order.
            return (a.language != locale.language).compareTo(
                b.language != locale.language
            )
        }
    }
}
