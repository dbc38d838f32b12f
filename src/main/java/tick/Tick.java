package tick;

/**
 * One tick of the ruler: its line width and height, and an optional label with its text size.
 */
public class Tick {
  public float strokeWidth;
  public float height;
  public String label;
  public float textSize;

  public Tick(float strokeWidth, float height) {
    this(strokeWidth, height, null, 0);
  }

  public Tick(float strokeWidth, float height, String label, float textSize) {
    this.strokeWidth = strokeWidth;
    this.height = height;
    this.label = label;
    this.textSize = textSize;
  }
}
