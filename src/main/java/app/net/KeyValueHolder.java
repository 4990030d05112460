/*
 * Mutable pair of strings with plain getters and setters; both fields start null and are
 * protected, so subclasses reach them directly.
 */
package app.net;

public class KeyValueHolder {
    protected String key;
    protected String value;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
