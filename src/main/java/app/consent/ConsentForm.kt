package app.consent

/** The consent form as the consent flow names it: the User Messaging Platform's form. */
typealias ConsentForm = V4.b_2
