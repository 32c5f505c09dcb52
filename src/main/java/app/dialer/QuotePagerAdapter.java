package app.dialer;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.u_2;

/**
 * Adapter for five fixed positions. Each position's item is kept in fragmentManager under a tag
 * built from the container id and the position.
 */
public final  class QuotePagerAdapter extends t1.a_2 {
  public boolean isTransactionPending;
  public androidx.fragment.app.a_2 currentTransaction = null;
  public u_2 primaryFragment = null;
  public final l0_2 fragmentManager;
  private static final int quotes = 5;

  public QuotePagerAdapter(l0_2 fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public final void a(ViewGroup vg, Object obj) {
    u_2 fragment = (u_2) obj;
    if (currentTransaction == null) {
      currentTransaction = (androidx.fragment.app.a_2)
              new androidx.fragment.app.a_2(fragmentManager);
    }
    androidx.fragment.app.a_2 transaction = currentTransaction;
    l0_2 owner = fragment.w;
    if (owner != null && owner != transaction.p) {
      throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
              + fragment.toString() + " is already attached to a FragmentManager.");
    }
    // Op 6 detaches the fragment.
    transaction.b(new q0_2(6, fragment));
    if (fragment.equals(primaryFragment)) {
      primaryFragment = null;
    }
  }

  /**
   * Commits the pending transaction.
   */
  @Override
  public final void b() {
    if (currentTransaction != null) {
      // The flag is cleared in finally, so a commit that throws does not block later ones. A
      // re-entrant call skips the commit but still drops the transaction.
      if (!isTransactionPending) {
        try {
          isTransactionPending = true;
          if (currentTransaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
          }
          currentTransaction.p.y(currentTransaction, true);
        } finally {
          isTransactionPending = false;
        }
      }
      currentTransaction = (androidx.fragment.app.a_2) null;
    }
  }

  @Override
  public final int c() {
    return quotes;
  }

  @Override
  public final Object e(ViewGroup vg, int pos) {
    if (currentTransaction == null) {
      currentTransaction = (androidx.fragment.app.a_2)
              new androidx.fragment.app.a_2(fragmentManager);
    }
    long itemId = pos;
    // Looks up an existing item by the same tag string used to add it below, so a revisited
    // position reuses its item instead of creating a second one.
    u_2 fr = fragmentManager.B("android:switcher:"
            + vg.getId() + ":" + itemId);
    if (fr != null) {
      currentTransaction.b(new q0_2(7, fr));
    } else {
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
        // c() reports 5 positions, 0..4; any other position gets the page-0 type.
        default:
          fr = new MusicPlayerFragment();
          break;
      }
      currentTransaction.e(vg.getId(), fr, "android:switcher:"
              + vg.getId() + ":" + itemId, 1);
    }
    if (fr != primaryFragment) {
      if (fr.G) {
        fr.G = false;
      }
      fr.L(false);
    }
    return fr;
  }

  @Override
  public final boolean f(View view, Object obj) {
    // Matching is by reference to the item's J, not by equals.
    return ((u_2) obj).J == view;
  }

  @Override
  public final void g() {
  }

  @Override
  public final void h() {
  }

  @Override
  public final void i(Object obj) {
    u_2 fragment = (u_2) obj;
    // Only the item held in primaryFragment gets G true and L(true); the item it replaces is
    // switched back first.
    if (fragment != this.primaryFragment) {
      if (this.primaryFragment != null) {
        if (this.primaryFragment.G) {
          this.primaryFragment.G = false;
        }
        this.primaryFragment.L(false);
      }
      if (!fragment.G) {
        fragment.G = true;
      }

      fragment.L(true);
      this.primaryFragment = fragment;
    }
  }

  @Override
  public final void k(ViewGroup vg) {
    // -1 is View.NO_ID. Tags embed the container id, so without one they would not be tied to this
    // container.
    if (vg.getId() == -1) {
      throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
  }
}
