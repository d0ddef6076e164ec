package android.support.v4.content;

/**
 * Stand-in for a renamed support library class that the app names only as a field type.
 */
public class c {
}
