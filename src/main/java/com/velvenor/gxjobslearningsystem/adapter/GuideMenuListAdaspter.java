/*
 * Turns RowsBean records into guide-menu rows, each showing a cover image, a highlighted title and
 * content, dimension and major labels, a five-star rating and a format icon. The base adapter gets
 * the layout and holder from setLayoutId and initHolder. It then calls initView for each row,
 * which casts the item and hands it to bindView. Covers load asynchronously through Volley's
 * shared ImageLoader, and setDisplayMode decides whether the content text is visible. Tapping a
 * row opens CoursewareInfoActivity for the bean the holder last received.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.ui.CoursewareInfoActivity;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;

public class GuideMenuListAdaspter extends BaseButterKnifeAdapter
{

  /**
   * Volley image loader taken once from RequestManager and reused for every row's cover request.
   */
  private ImageLoader imageLoader;
  private int         displayMode;//1为详细内容模式

    @SuppressLint ("SetTextI18n")
    @Override
    protected void initView(Object o, BaseViewHolder viewHolder, int position)
    {
        // Items must be RowsBean; any other type in the list fails this cast.
        bindView((RowsBean) o, viewHolder, position);
    }

    public GuideMenuListAdaspter(BaseVolleyActivity context, ArrayList list)
  {
    super(context, list);
    this.context = context;
    imageLoader = RequestManager.getImageLoader();

  }

    /**
     * Only rows bound after this call pick up the new mode, because bindView reads the field on
     * each bind.
     */
    public void setDisplayMode(int displayMode)
    {
        this.displayMode = displayMode;
    }

    /**
     * Always reports the adapter as non-empty, so an attached list view never switches to its
     * empty view, even when the list has no rows.
     */
    @Override
  public boolean isEmpty()
  {
    return false;
  }

  @Override
  protected int setLayoutId()
  {
    return R.layout.item_guide_menu_list;
  }

  @Override
  protected BaseViewHolder initHolder(View parentView)
  {
    return new ViewHolder(parentView);
  }
    /**
     * Stores the bean on the holder first, so the holder's click handler opens this row's record.
     * It then fills the cover, title, labels, content, rating and format icon.
     */
    @SuppressLint ("SetTextI18n")
  protected void bindView(RowsBean bean, BaseViewHolder holder, int position)
  {
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.setBean(bean);
    String bookPicture = bean.getBookPicture();
    if(!TextUtils.isEmpty(bookPicture)){
      String picturePath ="";
      // Strips any query string before the image URL is built; for example "covers/a.jpg?v=2"
      // becomes "covers/a.jpg".
      boolean hasQuery = MyStringUtil.containsSafe(bookPicture,"?");
      if (hasQuery){
        picturePath = MyStringUtil.safeSubstring(bookPicture,0,
                bookPicture.indexOf("?"));
      }else {
        picturePath =bookPicture;
      }

      // The stripped path travels as the selcurFile parameter of the show-image endpoint, which
      // ApiConst.getUrl resolves.
      String imgStr = ApiConst.getUrl("/Util/FileDownUploadController/showImg.ht?selcurFile="+picturePath);
      // The same error drawable serves as the placeholder while loading and as the image on
      // failure; the listener writes into the cover view when the response arrives.
      ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.ivFristlistPicture,
         R.mipmap.img_load_error,R.mipmap.img_load_error);
      imageLoader.get(imgStr,listener);
    }else{
      // Clears a cover left on a recycled row.
      viewHolder.ivFristlistPicture.setImageDrawable(null);
      viewHolder.ivFristlistPicture.setBackgroundResource(R.mipmap.img_load_error);
    }
    String bookTitle = bean.getBookTitle();
    if(!TextUtils.isEmpty(bookTitle)){
      // Rewrites the inline-style red font tag into the color-attribute form that Html.fromHtml
      // renders, so highlighted words show in red; an empty title clears the text instead.
      Spanned spanned = Html.fromHtml(bookTitle.replaceAll("<font style='color:red'>", "<font color='red'>"));
      viewHolder.tvBookname.setText(spanned);
    }else{
      viewHolder.tvBookname.setText("");
    }
    viewHolder.tvPost.setText("纬度："+bean.getBookIndexName());
    StringBuilder sb = new StringBuilder();
    // When highlight fragments are present, they are joined with no separator and replace the full
    // book content; otherwise the book content is used, with an empty string as the default.
    ArrayList<String> list = bean.getHighlightList();
    if(list !=null && list.size()>0){
      for (int i = 0; i < list.size(); i++) {
        String str = list.get(i);
        sb.append(str);
      }
    }else{
      sb = new StringBuilder(MyStringUtil.firstNonEmpty(bean.getBookContent(), ""));
    }
    String bookContent = sb.toString();
    bookContent=bookContent.replaceAll("<font style='color:red'>","<font color='red'>");
    Spanned contentStr = Html.fromHtml(bookContent);
    viewHolder.tvContent.setText(contentStr);
    // Content is always bound but shown only when displayMode is 1; any other value, including the
    // default 0, hides it and collapses its space.
    if (displayMode == 1)
    {
      viewHolder.tvContent.setVisibility(View.VISIBLE);
    } else
    {
      viewHolder.tvContent.setVisibility(View.GONE);
    }

      // Stars fill by ranges of the quotient: above 0 and below 2 gives one star, [2,4) two, [4,6)
      // three, [6,8) four, and [8,10] five. For example, a level of 45 gives a quotient in [4,6):
      // three full stars, with the quotient shown as the score. A quotient of zero or less, or
      // above 10, falls to the last branch, which shows 0.0 and five empty stars.
      double scoer = bean.getBookLevel()/10;
      if(scoer >0 && scoer <2){
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.tvScore.setText(scoer+"");
      } else if (scoer >=2 && scoer<4){
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.tvScore.setText(scoer+"");
      } else if (scoer >=4 && scoer < 6){
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.tvScore.setText(scoer+"");
      } else if (scoer >=6 && scoer <8){
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.tvScore.setText(scoer +"");
      } else if (scoer >=8 && scoer <= 10){
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_full);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_full);
          viewHolder.tvScore.setText(scoer+"");
      }else {
          viewHolder.tvScore.setText("0.0");
          viewHolder.ivStarinfo1.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo2.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo3.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo4.setImageResource(R.mipmap.ic_star_empty);
          viewHolder.ivStarinfo5.setImageResource(R.mipmap.ic_star_empty);
      }
      viewHolder.tvLong.setText("专业:"+bean.getBookTypeName());
    String bookform=bean.getBookForm();
    // Picks the format icon by exact, case-sensitive match on doc, images or video; any other form
    // leaves the icon view's background as it was.
    switch (bookform){
        case "doc":viewHolder.ivType.setBackgroundResource(R.drawable.icon_form_doc);break;
        case "images":viewHolder.ivType.setBackgroundResource(R.drawable.icon_form_images);break;
        case "video":viewHolder.ivType.setBackgroundResource(R.drawable.icon_form_video);break;
    }
  }

  /**
   * Row holder whose view fields are filled by its binding class; it also carries the bean the row
   * currently shows.
   */
  class ViewHolder extends BaseViewHolder
  {
    @BindView(R.id.iv_fristlist_picture)
    ImageView     ivFristlistPicture;

    @BindView(R.id.tv_bookname)
    TextView tvBookname;

    @BindView(R.id.tv_long)
    TextView tvLong;

    @BindView(R.id.tv_post)
    TextView tvPost;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_starinfo1)
    ImageView    ivStarinfo1;
    @BindView(R.id.iv_starinfo2)
    ImageView    ivStarinfo2;
    @BindView(R.id.iv_starinfo3)
    ImageView    ivStarinfo3;
    @BindView(R.id.iv_starinfo4)
    ImageView    ivStarinfo4;
    @BindView(R.id.iv_starinfo5)
    ImageView ivStarinfo5;

    @BindView(R.id.tv_score)
    TextView tvScore;   //星级

    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_type)
    ImageView ivType;  //类型

      private RowsBean bean;

      ViewHolder(View itemView)
      {
          super(itemView);
          // A single params object per holder, reused on every click. setItem receives the bean
          // field as it stands at click time, so a recycled holder opens the record it currently
          // displays.
          final BaseParams params = new BaseParams<>();
          itemView.setOnClickListener(new View.OnClickListener()
          {
              @Override
              public void onClick(View view)
              {
                    BaseVolleyActivity.newInstance(context, CoursewareInfoActivity.class, params.setItem(bean), 0);
              }
          });
      }

      public void setBean(RowsBean bean)
      {
          this.bean = bean;
      }

  }
}
