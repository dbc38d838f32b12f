package tick;

/**
 * Gives the ruler the tick to draw at each position. A provider named in the layout is built
 * by its class name, so it needs a public no-argument constructor.
 */
public interface TickProvider {
  Tick getTick(int position, float density);
}
