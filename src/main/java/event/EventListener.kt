package event

/** Hears the click events of the explore modules that it is handed to. */
interface EventListener
