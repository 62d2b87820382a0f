/*
 * Fills each view field of a guide-menu row holder from its layout, and clears those fields again
 * on unbind. The constructor looks up every id through the Finder and casts it to the declared
 * widget type. unbind may run only once; after it, the holder no longer references its views.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;

public class GuideMenuListAdaspter$ViewHolder_ViewBinding<T extends GuideMenuListAdaspter.ViewHolder>
	implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  public GuideMenuListAdaspter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong widget type makes the Finder fail, and the
    // quoted field name identifies the field in that error.
    target.ivFristlistPicture = finder.findRequiredViewAsType(source, R.id.iv_fristlist_picture, "field 'ivFristlistPicture'", ImageView.class);
    target.tvBookname = finder.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvLong = finder.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivStarinfo1 = finder.findRequiredViewAsType(source, R.id.iv_starinfo1, "field 'ivStarinfo1'", ImageView.class);
    target.ivStarinfo2 = finder.findRequiredViewAsType(source, R.id.iv_starinfo2, "field 'ivStarinfo2'", ImageView.class);
    target.ivStarinfo3 = finder.findRequiredViewAsType(source, R.id.iv_starinfo3, "field 'ivStarinfo3'", ImageView.class);
    target.ivStarinfo4 = finder.findRequiredViewAsType(source, R.id.iv_starinfo4, "field 'ivStarinfo4'", ImageView.class);
    target.ivStarinfo5 = finder.findRequiredViewAsType(source, R.id.iv_starinfo5, "field 'ivStarinfo5'", ImageView.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvData = finder.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFristlistPicture = null;
    target.tvBookname = null;
    target.tvLong = null;
    target.tvPost = null;
    target.tvContent = null;
    target.ivStarinfo1 = null;
    target.ivStarinfo2 = null;
    target.ivStarinfo3 = null;
    target.ivStarinfo4 = null;
    target.ivStarinfo5 = null;
    target.tvScore = null;
    target.tvData = null;
    target.ivType = null;

    // Dropping the reference lets the holder be collected and arms the double-unbind check above.
    this.target = null;
  }
}
