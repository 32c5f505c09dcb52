/*
 * Supplies the five pager pages, making a new fragment for each position: music player, tab,
 * dialer, quote and note editor. FragmentPagerAdapter keeps the fragments it has made, so getItem
 * runs only for a position it has no fragment for yet.
 */
package app.dialer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final  class QuotePagerAdapter extends FragmentPagerAdapter {
  private static final int PAGE_COUNT = 5;

  public QuotePagerAdapter(FragmentManager fragmentManager) {
    // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks instead of
    // holding non-current pages at the STARTED lifecycle state.
    super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
  }

  @Override
  public final int getCount() {
    return PAGE_COUNT;
  }

  @Override
  public final Fragment getItem(int pos) {
    Fragment fr;
      switch (pos) {
        case 0:
          fr = new MusicPlayerFragment();
          break;
        case 1:
          fr = new TabFragment();
          break;
        case 2:
          fr = new DialerFragment();
          break;
        case 3:
          fr = new QuotePageFragment();
          break;
        case 4:
          fr = new NoteEditorFragment();
          break;
        // getCount() reports 5 positions, 0..4; any other position gets the page-0 type.
        default:
          fr = new MusicPlayerFragment();
          break;
      }
    return fr;
  }
}
