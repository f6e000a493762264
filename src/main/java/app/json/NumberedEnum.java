package app.json;

/* An enum that JsonObjectWriter writes as its number instead of its constant name. */
public interface NumberedEnum {
    int getNumber();
}
