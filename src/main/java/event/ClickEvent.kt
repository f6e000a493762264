package event

/** What a click on an explore card does; the module data parsed here carries none. */
class ClickEvent
