package intro;

/**
 * The water intake's first-run prompt listener: the same as the home's {@link ShowcaseListener}
 * (a tap on the target or a cancel dismisses the prompt).
 */
public class IntroDismissListener extends ShowcaseListener {
}
