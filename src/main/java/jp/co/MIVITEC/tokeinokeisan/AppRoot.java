/*
 * Declares an empty, non-subclassable class with no members.
 */
package jp.co.MIVITEC.tokeinokeisan;

public final class AppRoot {
}
