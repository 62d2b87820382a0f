/*
 * Binds each annotated view of CoursewareInfoFragment to its field and routes clicks on four of
 * those views to onViewClicked. The constructor looks up every view in the source through the
 * Finder and assigns it, and it also keeps the four clickable views in private fields so that
 * unbind can detach their listeners. unbind clears every view field of the target, removes those
 * listeners and drops the target, so a second call fails.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.MyListView;

public class CoursewareInfoFragment_ViewBinding<T extends CoursewareInfoFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Raw clickable views, kept only so unbind can remove the listeners the constructor set on them.
   */
  private View writebookView;

  private View strtreadView;

  private View thistestView;

  private View commentView;

  /**
   * Runs once per bind. A view id missing from the source makes the required-view lookups throw,
   * with the quoted field name in the message, so the layout must contain every id used here.
   */
  public CoursewareInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, for views that only need a field.
    target.ivCoursewarePicture = finder.findRequiredViewAsType(source, R.id.iv_coursewarePicture, "field 'ivCoursewarePicture'", ImageView.class);
    target.tvCourbookname = finder.findRequiredViewAsType(source, R.id.tv_courbookname, "field 'tvCourbookname'", TextView.class);
    target.tvCoursewareOne = finder.findRequiredViewAsType(source, R.id.tv_coursewareOne, "field 'tvCoursewareOne'", TextView.class);
    target.tvCoursewareTwo = finder.findRequiredViewAsType(source, R.id.tv_coursewareTwo, "field 'tvCoursewareTwo'", TextView.class);
    target.tvCoursewareThree = finder.findRequiredViewAsType(source, R.id.tv_coursewareThree, "field 'tvCoursewareThree'", TextView.class);
    target.ivStar1 = finder.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = finder.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = finder.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = finder.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = finder.findRequiredViewAsType(source, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    target.tvCourseGrade = finder.findRequiredViewAsType(source, R.id.tv_courseGrade, "field 'tvCourseGrade'", TextView.class);
    target.tvCollection = finder.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.cumulativeComments = finder.findRequiredViewAsType(source, R.id.cumulative_comments, "field 'cumulativeComments'", TextView.class);
    target.tvMycollection = finder.findRequiredViewAsType(source, R.id.tv_mycollection, "field 'tvMycollection'", TextView.class);
    target.mycumulativeComments = finder.findRequiredViewAsType(source, R.id.mycumulative_comments, "field 'mycumulativeComments'", TextView.class);
    target.tvKeyWord = finder.findRequiredViewAsType(source, R.id.tv_KeyWord, "field 'tvKeyWord'", TextView.class);
    target.tvStarScore = finder.findRequiredViewAsType(source, R.id.tv_starScore, "field 'tvStarScore'", TextView.class);
    target.tvclick_more = finder.findRequiredViewAsType(source, R.id.tvclick_more, "field 'tvclick_more'", TextView.class);
    target.mlComment = finder.findRequiredViewAsType(source, R.id.mlComment, "field 'mlComment'", MyListView.class);
    // Clickable views are first found untyped, so that the same View can be stored for unbind and
    // given a listener, and are then cast for the typed field.
    view = finder.findRequiredView(source, R.id.tv_writebook, "field 'tvWritebook' and method 'onViewClicked'");
    target.tvWritebook = finder.castView(view, R.id.tv_writebook, "field 'tvWritebook'", TextView.class);
    writebookView = view;
    // Each click goes through ButterKnife's debouncing wrapper, which can drop rapid repeat clicks
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_strtread, "field 'llStrtread' and method 'onViewClicked'");
    target.llStrtread = finder.castView(view, R.id.ll_strtread, "field 'llStrtread'", LinearLayout.class);
    strtreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_thistest, "field 'llThistest' and method 'onViewClicked'");
    target.llThistest = finder.castView(view, R.id.ll_thistest, "field 'llThistest'", LinearLayout.class);
    thistestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned and get no click handling here; the fragment sets its own
    // listeners on tvMulu and tvZhangjie.
    target.slCourseware = finder.findRequiredViewAsType(source, R.id.sl_courseware, "field 'slCourseware'", ScrollView.class);
    target.ivCollection = finder.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvThiscollection = finder.findRequiredViewAsType(source, R.id.tv_thiscollection, "field 'tvThiscollection'", TextView.class);
    target.tvMulu = finder.findRequiredViewAsType(source, R.id.tv_mulu, "field 'tvMulu'", TextView.class);
    target.tvZhangjie = finder.findRequiredViewAsType(source, R.id.tv_zhangjie, "field 'tvZhangjie'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field so that the fragment keeps no reference to the view tree after
    // unbind.
    target.ivCoursewarePicture = null;
    target.tvCourbookname = null;
    target.tvCoursewareOne = null;
    target.tvCoursewareTwo = null;
    target.tvCoursewareThree = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvCourseGrade = null;
    target.tvCollection = null;
    target.cumulativeComments = null;
    target.tvMycollection = null;
    target.mycumulativeComments = null;
    target.tvKeyWord = null;
    target.tvStarScore = null;
    target.tvclick_more = null;
    target.mlComment = null;
    target.tvWritebook = null;
    target.llStrtread = null;
    target.llThistest = null;
    target.slCourseware = null;
    target.ivCollection = null;
    target.tvThiscollection = null;
    target.tvMulu = null;
    target.tvZhangjie = null;
    target.llComment = null;

    // Removing the listeners also releases the target that each anonymous listener holds through
    // the view.
    writebookView.setOnClickListener(null);
    writebookView = null;
    strtreadView.setOnClickListener(null);
    strtreadView = null;
    thistestView.setOnClickListener(null);
    thistestView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Set last; after this the binding holds no reference to the fragment.
    this.target = null;
  }
}
