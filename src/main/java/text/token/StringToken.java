package text.token;

public abstract class StringToken {

    public final String text;

    public StringToken(final String str) {
        this.text = str;
    }
}
