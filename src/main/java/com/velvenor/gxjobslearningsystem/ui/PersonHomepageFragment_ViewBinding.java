/*
 * Binds the personal homepage fragment's views from a layout source and routes every click on them
 * to the fragment's single onViewClicked method. The constructor looks up each required view by id
 * through the Finder and stores it in the matching target field where one exists. It also attaches
 * a debouncing click listener, and views that have a field or a dedicated listener are kept in
 * this object's own fields. unbind undoes this once: it nulls the target's view fields, clears the
 * kept listeners and drops the target. A second call to unbind throws.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.RoundImageView;

public class PersonHomepageFragment_ViewBinding<T extends PersonHomepageFragment> implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each *View field keeps a clicked view so unbind can remove its listener and release the
   * reference.
   */
  private View llPerson1View;

  private View llPerson2View;

  private View llPerson3View;

  private View llPerson4View;

  private View llPerson5View;

  private View llPerson6View;

  private View llPerson7View;

  private View llPerson8View;

  private View llPerson9View;

  private View llZcrwZhcxView;

  private View btnExitSettingFragmentView;

  private View ivPersonbackView;

  private View headHomepageView;

  private View labelXfView;

  private View labelCjView;

  private View labelXsfzView;

  private View exitButtonHostView;

  private View zcrwHostView;

  /**
   * Each lookup fails as soon as a required id is absent from source and uses the quoted
   * description in the error, so the layout must contain every id listed here.
   */
  public PersonHomepageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_person1, "field 'llPerson1' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, LinearLayout here, before
    // storing it into the fragment.
    target.llPerson1 = finder.castView(view, R.id.ll_person1, "field 'llPerson1'", LinearLayout.class);
    llPerson1View = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run past the previous
    // click, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view here calls the same onViewClicked with the clicked view, so the fragment must
        // tell clicks apart from that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    // The same find, cast, store and wire steps repeat for ll_person2 through ll_person9 and
    // ll_zcrw_zhcx.
    view = finder.findRequiredView(source, R.id.ll_person2, "field 'llPerson2' and method 'onViewClicked'");
    target.llPerson2 = finder.castView(view, R.id.ll_person2, "field 'llPerson2'", LinearLayout.class);
    llPerson2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person3, "field 'llPerson3' and method 'onViewClicked'");
    target.llPerson3 = finder.castView(view, R.id.ll_person3, "field 'llPerson3'", LinearLayout.class);
    llPerson3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person4, "field 'llPerson4' and method 'onViewClicked'");
    target.llPerson4 = finder.castView(view, R.id.ll_person4, "field 'llPerson4'", LinearLayout.class);
    llPerson4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person5, "field 'llPerson5' and method 'onViewClicked'");
    target.llPerson5 = finder.castView(view, R.id.ll_person5, "field 'llPerson5'", LinearLayout.class);
    llPerson5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person6, "field 'llPerson6' and method 'onViewClicked'");
    target.llPerson6 = finder.castView(view, R.id.ll_person6, "field 'llPerson6'", LinearLayout.class);
    llPerson6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person7, "field 'llPerson7' and method 'onViewClicked'");
    target.llPerson7 = finder.castView(view, R.id.ll_person7, "field 'llPerson7'", LinearLayout.class);
    llPerson7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person8, "field 'llPerson8' and method 'onViewClicked'");
    target.llPerson8 = finder.castView(view, R.id.ll_person8, "field 'llPerson8'", LinearLayout.class);
    llPerson8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person9, "field 'llPerson9' and method 'onViewClicked'");
    target.llPerson9 = finder.castView(view, R.id.ll_person9, "field 'llPerson9'", LinearLayout.class);
    llPerson9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zcrw_zhcx, "field 'llZcrwZhcx' and method 'onViewClicked'");
    target.llZcrwZhcx = finder.castView(view, R.id.ll_zcrw_zhcx, "field 'llZcrwZhcx'", LinearLayout.class);
    llZcrwZhcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same pattern applies to a Button, an ImageView and a RoundImageView: each is bound to a
    // field, kept for unbind and wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_exit_setting_fragment, "field 'btnExitSettingFragment' and method 'onViewClicked'");
    target.btnExitSettingFragment = finder.castView(view, R.id.btn_exit_setting_fragment, "field 'btnExitSettingFragment'", Button.class);
    btnExitSettingFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_personback, "field 'ivPersonback' and method 'onViewClicked'");
    target.ivPersonback = finder.castView(view, R.id.iv_personback, "field 'ivPersonback'", ImageView.class);
    ivPersonbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_homepage, "field 'headHomepage' and method 'onViewClicked'");
    target.headHomepage = finder.castView(view, R.id.head_homepage, "field 'headHomepage'", RoundImageView.class);
    headHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six text views are only bound to fields; they get no listener, and unbind only nulls
    // them.
    target.nameHoempage = finder.findRequiredViewAsType(source, R.id.name_hoempage, "field 'nameHoempage'", TextView.class);
    target.posthomepage = finder.findRequiredViewAsType(source, R.id.posthomepage, "field 'posthomepage'", TextView.class);
    target.tvXf = finder.findRequiredViewAsType(source, R.id.tv_xf, "field 'tvXf'", TextView.class);
    target.tvCj = finder.findRequiredViewAsType(source, R.id.tv_cj, "field 'tvCj'", TextView.class);
    target.tvXsfz = finder.findRequiredViewAsType(source, R.id.tv_xsfz, "field 'tvXsfz'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The label views and the two host views are wired for clicks but have no field in the
    // fragment, so only this object keeps them.
    view = finder.findRequiredView(source, R.id.label_xf, "method 'onViewClicked'");
    labelXfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.label_cj, "method 'onViewClicked'");
    labelCjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.label_xsfz, "method 'onViewClicked'");
    labelXsfzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.exitbutton_host, "method 'onViewClicked'");
    exitButtonHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zcrw_host, "method 'onViewClicked'");
    zcrwHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Seven more ids are looked up and wired to onViewClicked inside a loop; neither the fragment
    // nor this object keeps a reference to these views.
    for (int id : new int[] {R.id.ll_person11, R.id.ll_person14, R.id.ll_person15, R.id.ll_person16,
        R.id.ll_person17, R.id.ll_person18, R.id.btn_logout}) {
      finder.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a second call before anything
    // is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are nulled so it no longer holds these views after unbind.
    target.llPerson1 = null;
    target.llPerson2 = null;
    target.llPerson3 = null;
    target.llPerson4 = null;
    target.llPerson5 = null;
    target.llPerson6 = null;
    target.llPerson7 = null;
    target.llPerson8 = null;
    target.llPerson9 = null;
    target.llZcrwZhcx = null;
    target.btnExitSettingFragment = null;
    target.ivPersonback = null;
    target.headHomepage = null;
    target.nameHoempage = null;
    target.posthomepage = null;
    target.tvXf = null;
    target.tvCj = null;
    target.tvXsfz = null;
    target.tvVersion = null;

    // Clearing each kept listener drops that listener's captured reference to target, and then the
    // kept view itself is released.
    llPerson1View.setOnClickListener(null);
    llPerson1View = null;
    llPerson2View.setOnClickListener(null);
    llPerson2View = null;
    llPerson3View.setOnClickListener(null);
    llPerson3View = null;
    llPerson4View.setOnClickListener(null);
    llPerson4View = null;
    llPerson5View.setOnClickListener(null);
    llPerson5View = null;
    llPerson6View.setOnClickListener(null);
    llPerson6View = null;
    llPerson7View.setOnClickListener(null);
    llPerson7View = null;
    llPerson8View.setOnClickListener(null);
    llPerson8View = null;
    llPerson9View.setOnClickListener(null);
    llPerson9View = null;
    llZcrwZhcxView.setOnClickListener(null);
    llZcrwZhcxView = null;
    btnExitSettingFragmentView.setOnClickListener(null);
    btnExitSettingFragmentView = null;
    ivPersonbackView.setOnClickListener(null);
    ivPersonbackView = null;
    headHomepageView.setOnClickListener(null);
    headHomepageView = null;
    labelXfView.setOnClickListener(null);
    labelXfView = null;
    labelCjView.setOnClickListener(null);
    labelCjView = null;
    labelXsfzView.setOnClickListener(null);
    labelXsfzView = null;
    exitButtonHostView.setOnClickListener(null);
    exitButtonHostView = null;
    zcrwHostView.setOnClickListener(null);
    zcrwHostView = null;

    // Clearing target last marks the binding as used, so the check above throws on any later call.
    this.target = null;
  }
}
