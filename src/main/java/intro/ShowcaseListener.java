package intro;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The first-run showcase's listener: a tap on the target or a cancel dismisses it.
 */
public class ShowcaseListener extends TapTargetView.Listener {
}
