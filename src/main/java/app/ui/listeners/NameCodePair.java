/*
 * Immutable holder pairing a name string with an integer code.
 */
package app.ui.listeners;

public final class NameCodePair {

  public final String name;
  public final int code;

  public NameCodePair(String name, int code) {
    this.name = name;
    this.code = code;
  }
}
