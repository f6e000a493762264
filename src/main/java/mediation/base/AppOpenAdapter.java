package mediation.base;

/** The base of a network's app-open adapter; it names itself by adTag. */
public abstract class AppOpenAdapter {

    public abstract String adTag();
}
