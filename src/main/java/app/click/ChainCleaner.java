package app.click;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/* Turns the certificates a server sent into a chain that ends at a trusted certificate. */
public abstract class ChainCleaner {
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
