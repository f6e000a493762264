package app.consentparams

/** The settings of one consent-information request, as its builder holds them; none is set here. */
class ConsentRequestParams(val builder: Builder) {
    class Builder
}
