package app.reminder

import app.language.Language

data class LanguageSelect (val language:Language,var select:Boolean)
