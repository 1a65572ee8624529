/*
 * Holds the dual-language flag and the secondary language code. The private constructor means
 * instances come only from the nested Builder.
 */
package com.brimeria.marathon2014.my_app

class LanguageSettings private constructor() {
    var dualLanguageSupported = false
        private set
    private lateinit var defaultLanguageValue : String
    /**
     * Reads a lateinit field, so it throws UninitializedPropertyAccessException unless
     * setSecondaryLanguage received a non-null value.
     */
    val seconaryLanguage : String
        get() = defaultLanguageValue
    class Builder{
        private val settings = LanguageSettings()
        fun setDualLanguageSupported(mDualLanguageSupported:Boolean):Builder{
            settings.dualLanguageSupported = mDualLanguageSupported
            return this
        }
        fun build(): LanguageSettings?{
            return settings
        }

        fun setSecondaryLanguage(languageValue: String?):Builder{
            languageValue?.let {
                settings.defaultLanguageValue = it
            }
            return this
        }
    }
}
