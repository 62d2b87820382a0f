/*
 * Shows a grid of titled shortcut cells, each with its own icon, and turns a tap on one of the
 * first four into the launch of a matching activity. bindItem stores the position on the holder
 * before styling the cell. The holder's click listener later switches on that stored position, so
 * binding and click handling must keep the same position-to-screen mapping.
 */
package com.velvenor.gxjobslearningsystem.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseButterKnifeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.ui.CompanyWeiboActivity;
import com.velvenor.gxjobslearningsystem.ui.MessagePagerActivity;
import com.velvenor.gxjobslearningsystem.ui.MyTestActivity;
import com.velvenor.gxjobslearningsystem.ui.PersonHomepageActivity;

import java.util.ArrayList;

public class GuidetableAdapter extends BaseButterKnifeAdapter
{

  public GuidetableAdapter(BaseVolleyActivity activity, ArrayList list)
  {
    super(activity, list);
  }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_guide_table;
    }

    @Override
    protected BaseViewHolder initHolder(View parentView)
    {
        return new ViewHolder(parentView);
    }

    @Override
    protected void initView(Object o, BaseViewHolder viewHolder, int position)
    {
        // List items must be Strings; each one becomes its cell's title.
        bindView((String) o, viewHolder, position);
    }

    protected void bindView(String title, BaseViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItem(title, position, viewHolder);
    }

      /**
       * Position, not the title, selects the icon: 0 test, 1 weibo, 2 message, 3 homepage. The
       * hint number is hidden in each of these cases, and positions past 3 set neither the title
       * nor the icon.
       */
      private void bindItem(String title, int position, ViewHolder viewHolder)
      {
          // Stored before the switch so that a recycled holder's click target matches the cell it
          // now shows.
          viewHolder.setPosition(position);
          switch (position)
          {
              case 0:
                  viewHolder.tvHintNumber.setVisibility(View.GONE);
                  viewHolder.tvTitle.setText(title);
                  viewHolder.ivIcon.setImageResource(R.mipmap.ic_grid_test);
                  break;
              case 1:
                  viewHolder.tvHintNumber.setVisibility(View.GONE);
                  viewHolder.tvTitle.setText(title);
                  viewHolder.ivIcon.setImageResource(R.mipmap.ic_grid_weibo);
                  break;
              case 2:
                  viewHolder.tvHintNumber.setVisibility(View.GONE);
                  viewHolder.tvTitle.setText(title);
                  viewHolder.ivIcon.setImageResource(R.mipmap.ic_grid_message);
                  break;
              case 3:
                  viewHolder.tvHintNumber.setVisibility(View.GONE);
                  viewHolder.tvTitle.setText(title);
                  viewHolder.ivIcon.setImageResource(R.mipmap.ic_grid_homepage);
                  break;
              default:
                  break;
          }
      }

      /**
       * Cell holder whose click listener is attached once per holder and reads the position field
       * on each tap, rather than capturing a value.
       */
      class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView             ivIcon;
        @BindView(R.id.tv_hintNumber)
        TextView             tvHintNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;

          protected ViewHolder(View parentView)
          {
              super(parentView);
              parentView.setOnClickListener(new View.OnClickListener()
              {
                  @Override
                  public void onClick(View v)
                  {
                      // 0 opens MyTestActivity, 1 CompanyWeiboActivity, 2 MessagePagerActivity and
                      // 3 PersonHomepageActivity, each through a plain intent started from the
                      // adapter's context; other positions ignore the tap.
                      switch (position)
                      {
                          case 0:
                              Intent intent = new Intent(context,MyTestActivity.class);
                              context.startActivity(intent);
                              break;
                          case 1:
                              Intent intent1 = new Intent(context,CompanyWeiboActivity.class);
                              context.startActivity(intent1);
                              break;
                          case 2:
                              Intent intent2= new Intent(context,MessagePagerActivity.class);
                              context.startActivity(intent2);
                              break;
                          case 3:
                              Intent intent3= new Intent(context,PersonHomepageActivity.class);
                              context.startActivity(intent3);//第四个模块点击事件
                              break;
                        default:break;
                      }
                  }
              });
          }

          /**
           * Stays 0 until setPosition runs, so a tap before the first bind acts like a tap on the
           * first cell.
           */
          private int position;

          public void setPosition(int position)
          {
              this.position = position;
          }

      }
}
