/*
 * Binds chat messages to rows of a customer-service chat list, using one layout per message item
 * type registered in the constructor. convert switches on the row's view type. Plain rows copy the
 * name and text. Flight rows pick a displayed time from fallback fields. Card and table rows parse
 * an HTML-escaped JSON payload into a content bean, load its images with rounded corners and color
 * the card through setFormBgColor. Answer rows (type 1) turn marked-up recommended questions and
 * semicolon-separated similar questions into underlined links whose taps go to the askItemClick
 * and questionItemClick callbacks.
 */
package com.galvera.module_customerservice.function.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.utils.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_customerservice.R;
import com.galvera.module_customerservice.function.bean.FlightMessageDto;
import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.bean.ImMsgContentForm1;
import com.galvera.module_customerservice.function.bean.ImMsgContentForm2;
import com.galvera.module_customerservice.function.bean.ImMsgContentForm3;
import com.galvera.module_customerservice.function.bean.ImMsgContentPic1;
import com.galvera.module_customerservice.function.bean.ImMsgContentPic2;
import com.galvera.module_customerservice.function.bean.ImMsgContentPic3;
import com.galvera.module_customerservice.function.bean.ImMsgContentPic4;

import java.util.List;

public class IMAdapter extends BaseMultiItemQuickAdapter<IMMessage, BaseViewHolder> {

    /**
     * Used to create link TextViews, read color resources and the avatar preference, and as the
     * Glide load context, so it must stay valid for as long as rows are bound.
     */
    private Context context;
    //图片圆角半径
    private int cornerDp = 4;

    public askItemClick getAskItemClick() {
        return askItemClick;
    }

    /**
     * Receives the cleaned text of a tapped recommended-question link built by
     * dynaAskcContentAddToLL. It is read only at tap time, so it must be set before such a link
     * can be tapped.
     */
    private askItemClick askItemClick;
    /**
     * Receives the raw text of a tapped similar-question link from showQuestionTypeFrom. Like
     * askItemClick, it is read only when a link is tapped.
     */
    private questionItemClick questionItemClick;

    /**
     * Maps each message item type to its layout. These numbers are what IMMessage supplies as its
     * item type and what convert switches on, so a new type needs both a layout here and a case in
     * convert. Type 17 is the flight header, registered next to 7, the flight body.
     */
    public IMAdapter(Context context, List<IMMessage> datas) {
        super(datas);
        this.context = context;
        addItemType(0, R.layout.cs_chat_list_item_right);
        addItemType(1, R.layout.cs_chat_list_item_left);
        addItemType(2, R.layout.cs_chat_list_item_voice_right);
        addItemType(3, R.layout.cs_chat_list_item_voice_left);
        addItemType(4, R.layout.cs_chat_item_recv_image);//单图
        addItemType(5, R.layout.cs_chat_item_recv_video);
        addItemType(6, R.layout.cs_chat_list_item_href_left);
        addItemType(7, R.layout.cs_chat_item_flight_content_left);
        addItemType(17, R.layout.cs_chat_item_flight_title_left);
        addItemType(8, R.layout.cs_chat_list_item_pic1_left);//单图文
        addItemType(9, R.layout.cs_chat_list_item_pic2_left);//双图文
        addItemType(10, R.layout.cs_chat_list_item_pic3_left);//三图文
        addItemType(11, R.layout.cs_chat_list_item_pic4_left);
        addItemType(12, R.layout.cs_chat_list_item_pic5_left);//单图文大模块
        addItemType(13, R.layout.cs_chat_list_item_pic6_left);//单图文小模块
        addItemType(14, R.layout.cs_chat_list_item_form1_left);//单排表格
        addItemType(15, R.layout.cs_chat_list_item_form2_left);//双排表格
        addItemType(16, R.layout.cs_chat_list_item_form3_left);

    }

    public void setAskItemClick(IMAdapter.askItemClick askItemClick) {
        this.askItemClick = askItemClick;
    }

    public IMAdapter.questionItemClick getQuestionItemClick() {
        return questionItemClick;
    }

    public void setQuestionItemClick(IMAdapter.questionItemClick questionItemClick) {
        this.questionItemClick = questionItemClick;
    }


    /**
     * Called for each bound row with the view type already chosen. Every case writes only into
     * view ids of the layout registered for that type, so the ids used in a case must stay in step
     * with its layout.
     */
    @Override
    protected void convert(BaseViewHolder holder, IMMessage message) {
        // Read once up front: msg feeds types 1 and 7 directly, and questions is used only by type
        // 1's similar-question list.
        String msg = message.getMsg();
        String questions = message.getQuestions();
        // The view type comes from the holder, so a type with no case here leaves the row exactly
        // as inflated.
        switch (holder.getItemViewType()) {
            case 0: { //文字、表情
                holder.setText(R.id.content, StringUtils.checkNull(message.getMsg()));
                holder.setText(R.id.name, StringUtils.checkNull(message.getName()));
                ImageView img=(ImageView)holder.getView(R.id.head);
                // Right-side rows show the local user's own avatar, read from the preference file
                // "Apses" under headPhotoFilepath with an empty-string default, rather than
                // anything carried by the message.
                String headPhotoFilepath= (String) SharedPreferencesHelper.getInstance(context,"Apses").getSharedPreference("headPhotoFilepath","");
                GlideUtil.setRounCircleHeadIcon(context,headPhotoFilepath,img);
            }
            break;

            case 1: //文字、表情,人工会话匹配到的问题
            {
                // Type 1 is the service's answer: the body text or recommended-question links are
                // set first, then the optional similar-question list below them.
                showMsgTypeForm(holder, msg);

                holder.setText(R.id.name, StringUtils.checkNull(message.getName()));
                //如果有相似问题显示相似问题
                showQuestionTypeFrom(holder, questions);
            }
            break;
            case 2: {//录音
                holder.setText(R.id.name, StringUtils.checkNull(message.getName()));
                ImageView img=(ImageView)holder.getView(R.id.head);
                String headPhotoFilepath= (String) SharedPreferencesHelper.getInstance(context,"Apses").getSharedPreference("headPhotoFilepath","");
                GlideUtil.setRounCircleHeadIcon(context,headPhotoFilepath,img);
            }
            break;
            // Type 3 only sets the name on its voice layout.
            case 3: {
                holder.setText(R.id.name, message.getName());
            }
            break;
            case 4:

            {
                // Single-image row: the message text is the image URL handed to Glide. The image
                // is registered as a child click target, so the adapter's child click listener
                // gets the tap.
                holder.setText(R.id.name, message.getName());
                ImageView img=(ImageView)holder.getView(R.id.imageContent);
                GlideUtil.setImageView(context,message.getMsg(),img);
                holder.addOnClickListener(R.id.imageContent);

            }
            case 5: {//单视频
                // Video row sets only the name and registers the thumbnail as a child click
                // target; no image is loaded here.
                holder.setText(R.id.name, message.getName());
                holder.addOnClickListener(R.id.thumbnail);

            }
            break;
            case 6: //文字、表情，跳转链接
            {
                // The message is treated as HTML markup and rendered with Html.fromHtml. The whole
                // content view, not a single span inside it, is the registered click target.
                holder.setText(R.id.content, Html.fromHtml(StringUtils.checkNull(message.getMsg())));
                holder.setText(R.id.name, StringUtils.checkNull(message.getName()));
                holder.addOnClickListener(R.id.content);
            }
            break;
            case 7: //航班信息
            {
                // The body of a flight row is a JSON FlightMessageDto. The result is used without
                // a null check, so the payload must parse.
                FlightMessageDto flightMessageDto = GsonUtils.getObject(msg, FlightMessageDto.class);
                String inOut = flightMessageDto.getInOut();
                holder.setText(R.id.tv_flight_no, flightMessageDto.getFlightNo());
                holder.setText(R.id.tv_fstate, flightMessageDto.getFlightstatuscn());//航班状态
                // Only inOut equal to "D" takes the departure branch; any other value, including
                // null, shows arrival times. Example: srealtakeoff "--", saltertakeoff "10:35" and
                // splantakeoff "10:20" give 10:35, because isNullFlightTime counts "--" as
                // missing.
                if(inOut!=null&&inOut.equals("D")){
                    //出港航班，起飞时间取值优先级：实际起飞时间>预计起飞时间>计划起飞时间，涉及字段SrealTakeoff、SalterTakeoff、SplanTakeoff
                    String msrealTakeoff = flightMessageDto.getSrealtakeoff();
                    String saltTakeOff = flightMessageDto.getSaltertakeoff();
                    String msplanTakeoff = flightMessageDto.getSplantakeoff();
                    if(isNullFlightTime(msrealTakeoff)){
                        if(!isNullFlightTime(saltTakeOff)){
                            msrealTakeoff=saltTakeOff;
                        }else if(!isNullFlightTime(msplanTakeoff)){
                            msrealTakeoff=msplanTakeoff;
                        }else{
                            msrealTakeoff="--";
                        }
                    }
                    holder.setText(R.id.tv_flight_time, msrealTakeoff);
                }else{
                    //进港航班，到达时间取值优先级：实际到达>预计到达>计划到达，涉及字段mreallanding、malterlanding、mplanlanding
                    String mreallanding = flightMessageDto.getMreallanding();
                    String malterlanding = flightMessageDto.getMalterlanding();
                    String mplanlanding = flightMessageDto.getMplanlanding();
                    // Same fallback for arrivals: actual, then estimated, then planned; if all
                    // three are missing the row shows "--".
                    if(isNullFlightTime(mreallanding)){
                        if(!isNullFlightTime(malterlanding)){
                            mreallanding=malterlanding;
                        }else if(!isNullFlightTime(mplanlanding)){
                            mreallanding=mplanlanding;
                        }else{
                            mreallanding="--";
                        }
                    }
                    holder.setText(R.id.tv_flight_time, mreallanding);
                }
                // The same mcn field fills the start city in both branches.
                String mcn = flightMessageDto.getMcn();
                holder.setText(R.id.tv_start_city, mcn);
            }
            break;
            case 17: //航班头信息
            {
                // The header row reuses the message's msg and questions fields for its city and
                // time text, and nothing is parsed.
                holder.setText(R.id.tv_title_city, message.getMsg());
                holder.setText(R.id.tv_title_time, message.getQuestions());
            }
            break;

            case 8://单图文样式
            {
                // The message arrives with HTML-escaped quotes. For example,
                // {&quot;title&quot;:...} becomes {"title":...} before the JSON is parsed.
                // getMsg() must be non-null here, or replace throws.
                ImMsgContentPic1 imMsgContentPic1 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic1.class);
                // Payload fields map one to one onto this layout's views. The single fontColour
                // below is applied to the title and the content alike.
                holder.setText(R.id.tv_pic1_title,imMsgContentPic1.getTitle());
                holder.setText(R.id.tv_pic1_content,imMsgContentPic1.getContent());
                ImageView img =(ImageView) holder.getView(R.id.iv_pic1_icon);
                GlideUtil.setRoundImageView(context,imMsgContentPic1.getUrl_1(),img,cornerDp);
                holder.addOnClickListener(R.id.iv_pic1_icon);
                setFormBgColor(holder,imMsgContentPic1.getModelColour());
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws for text
                // it cannot parse. A card payload therefore needs valid fontColour and modelColour
                // values, or binding fails.
                holder.setTextColor(R.id.tv_pic1_title, Color.parseColor(imMsgContentPic1.getFontColour()));
                holder.setTextColor(R.id.tv_pic1_content, Color.parseColor(imMsgContentPic1.getFontColour()));

            }
            break;

            case 9://双图文样式
            {
                // Two-image card: same decoding as type 8, with one title, two keywords and two
                // images. Each image is a separate click target, so the view id tells the click
                // handler which image was tapped.
                ImMsgContentPic2 imMsgContentPic2 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic2.class);

                holder.setText(R.id.tv_pic2_title,imMsgContentPic2.getTitle());
                holder.setTextColor(R.id.tv_pic2_title, Color.parseColor(imMsgContentPic2.getFontColour()));

                holder.setText(R.id.tv_pic2_key1,imMsgContentPic2.getKeyWord_1());
                holder.setTextColor(R.id.tv_pic2_key1, Color.parseColor(imMsgContentPic2.getFontColour()));

                holder.setText(R.id.tv_pic2_key2,imMsgContentPic2.getKeyWord_2());
                holder.setTextColor(R.id.tv_pic2_key2, Color.parseColor(imMsgContentPic2.getFontColour()));

                ImageView img1 =(ImageView) holder.getView(R.id.iv_pic2_icon1);
                ImageView img2 =(ImageView) holder.getView(R.id.iv_pic2_icon2);
                GlideUtil.setRoundImageView(context,imMsgContentPic2.getUrl_1(),img1,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic2.getUrl_2(),img2,cornerDp);
                holder.addOnClickListener(R.id.iv_pic2_icon1);
                holder.addOnClickListener(R.id.iv_pic2_icon2);
                setFormBgColor(holder,imMsgContentPic2.getModelColour());

            }
            break;
            case 10://三图文样式
            {
                // Three-image card: follows the type 9 pattern with a third keyword and a third
                // image.
                ImMsgContentPic3 imMsgContentPic3 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic3.class);

                holder.setText(R.id.tv_pic3_title,imMsgContentPic3.getTitle());
                holder.setTextColor(R.id.tv_pic3_title, Color.parseColor(imMsgContentPic3.getFontColour()));

                holder.setText(R.id.tv_pic3_key1,imMsgContentPic3.getKeyWord_1());
                holder.setTextColor(R.id.tv_pic3_key1, Color.parseColor(imMsgContentPic3.getFontColour()));

                holder.setText(R.id.tv_pic3_key2,imMsgContentPic3.getKeyWord_2());
                holder.setTextColor(R.id.tv_pic3_key2, Color.parseColor(imMsgContentPic3.getFontColour()));

                holder.setText(R.id.tv_pic3_key3,imMsgContentPic3.getKeyWord_3());
                holder.setTextColor(R.id.tv_pic3_key3, Color.parseColor(imMsgContentPic3.getFontColour()));

                ImageView img1 =(ImageView) holder.getView(R.id.iv_pic3_icon1);
                ImageView img2 =(ImageView) holder.getView(R.id.iv_pic3_icon2);
                ImageView img3 =(ImageView) holder.getView(R.id.iv_pic3_icon3);
                GlideUtil.setRoundImageView(context,imMsgContentPic3.getUrl_1(),img1,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic3.getUrl_2(),img2,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic3.getUrl_3(),img3,cornerDp);
                holder.addOnClickListener(R.id.iv_pic3_icon1);
                holder.addOnClickListener(R.id.iv_pic3_icon2);
                holder.addOnClickListener(R.id.iv_pic3_icon3);
                setFormBgColor(holder,imMsgContentPic3.getModelColour());

            }
            break;
            case 11://四图文样式
            {
                // Four-image card: same pattern extended to four keywords and four images, each
                // image its own click target.
                ImMsgContentPic4 imMsgContentPic4 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic4.class);

                holder.setText(R.id.tv_pic4_title,imMsgContentPic4.getTitle());
                holder.setTextColor(R.id.tv_pic4_title, Color.parseColor(imMsgContentPic4.getFontColour()));

                holder.setText(R.id.tv_pic4_key1,imMsgContentPic4.getKeyWord_1());
                holder.setTextColor(R.id.tv_pic4_key1, Color.parseColor(imMsgContentPic4.getFontColour()));

                holder.setText(R.id.tv_pic4_key2,imMsgContentPic4.getKeyWord_2());
                holder.setTextColor(R.id.tv_pic4_key2, Color.parseColor(imMsgContentPic4.getFontColour()));

                holder.setText(R.id.tv_pic4_key3,imMsgContentPic4.getKeyWord_3());
                holder.setTextColor(R.id.tv_pic4_key3, Color.parseColor(imMsgContentPic4.getFontColour()));

                holder.setText(R.id.tv_pic4_key4,imMsgContentPic4.getKeyWord_4());
                holder.setTextColor(R.id.tv_pic4_key4, Color.parseColor(imMsgContentPic4.getFontColour()));

                ImageView img1 =(ImageView) holder.getView(R.id.iv_pic4_icon1);
                ImageView img2 =(ImageView) holder.getView(R.id.iv_pic4_icon2);
                ImageView img3 =(ImageView) holder.getView(R.id.iv_pic4_icon3);
                ImageView img4 =(ImageView) holder.getView(R.id.iv_pic4_icon4);

                GlideUtil.setRoundImageView(context,imMsgContentPic4.getUrl_1(),img1,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic4.getUrl_2(),img2,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic4.getUrl_3(),img3,cornerDp);
                GlideUtil.setRoundImageView(context,imMsgContentPic4.getUrl_4(),img4,cornerDp);
                holder.addOnClickListener(R.id.iv_pic4_icon1);
                holder.addOnClickListener(R.id.iv_pic4_icon2);
                holder.addOnClickListener(R.id.iv_pic4_icon3);
                holder.addOnClickListener(R.id.iv_pic4_icon4);
                setFormBgColor(holder,imMsgContentPic4.getModelColour());
            }
            break;

            case 12://回答只有一张图附带文字的类型的大模块
            {
                // Types 12 and 13 reuse the single-image bean ImMsgContentPic1; they differ only
                // in layout and view ids, not in payload.
                ImMsgContentPic1 imMsgContentPic5 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic1.class);
                holder.setText(R.id.tv_pic5_title,imMsgContentPic5.getTitle());
                holder.setTextColor(R.id.tv_pic5_title, Color.parseColor(imMsgContentPic5.getFontColour()));
                holder.setText(R.id.tv_pic5_content,imMsgContentPic5.getContent());
                holder.setTextColor(R.id.tv_pic5_content, Color.parseColor(imMsgContentPic5.getFontColour()));
                ImageView img =(ImageView) holder.getView(R.id.iv_pic5_icon);
                GlideUtil.setRoundImageView(context,imMsgContentPic5.getUrl_1(),img,cornerDp);
                holder.addOnClickListener(R.id.iv_pic5_icon);
                setFormBgColor(holder,imMsgContentPic5.getModelColour());

            }
            break;
            case 13://回答只有一张图附带文字的类型的小模块
            {
                ImMsgContentPic1 imMsgContentPic6 = GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentPic1.class);
                holder.setText(R.id.tv_pic6_title,imMsgContentPic6.getTitle());
                holder.setTextColor(R.id.tv_pic6_title, Color.parseColor(imMsgContentPic6.getFontColour()));
                holder.setText(R.id.tv_pic6_content,imMsgContentPic6.getContent());
                holder.setTextColor(R.id.tv_pic6_content, Color.parseColor(imMsgContentPic6.getFontColour()));
                ImageView img =(ImageView) holder.getView(R.id.iv_pic6_icon);
                GlideUtil.setRoundImageView(context,imMsgContentPic6.getUrl_1(),img,cornerDp);
                holder.addOnClickListener(R.id.iv_pic6_icon);
                setFormBgColor(holder,imMsgContentPic6.getModelColour());
            }
            break;
            case 14://单排表格
            {
                // Table rows: form 1 fills a title and four cells and form 2 a title and six
                // cells, and neither has an image. Every cell gets the payload's single font
                // color.
                ImMsgContentForm1 form1=GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentForm1.class);
                holder.setText(R.id.tv_form1_title,form1.getTitle());
                holder.setTextColor(R.id.tv_form1_title, Color.parseColor(form1.getFontColour()));
                holder.setText(R.id.tv_form1_key1,form1.getKeyWord_1());
                holder.setTextColor(R.id.tv_form1_key1, Color.parseColor(form1.getFontColour()));
                holder.setText(R.id.tv_form1_key2,form1.getKeyWord_2());
                holder.setTextColor(R.id.tv_form1_key2, Color.parseColor(form1.getFontColour()));
                holder.setText(R.id.tv_form1_key3,form1.getKeyWord_3());
                holder.setTextColor(R.id.tv_form1_key3, Color.parseColor(form1.getFontColour()));
                holder.setText(R.id.tv_form1_key4,form1.getKeyWord_4());
                holder.setTextColor(R.id.tv_form1_key4, Color.parseColor(form1.getFontColour()));
                setFormBgColor(holder,form1.getModelColour());
            }
            break;
            case 15://双排表格
            {
                ImMsgContentForm2 form2=GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentForm2.class);
                holder.setText(R.id.tv_form2_title,form2.getTitle());
                holder.setTextColor(R.id.tv_form2_title, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key1,form2.getKeyWord_1());
                holder.setTextColor(R.id.tv_form2_key1, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key2,form2.getKeyWord_2());
                holder.setTextColor(R.id.tv_form2_key2, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key3,form2.getKeyWord_3());
                holder.setTextColor(R.id.tv_form2_key3, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key4,form2.getKeyWord_4());
                holder.setTextColor(R.id.tv_form2_key4, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key5,form2.getKeyWord_5());
                holder.setTextColor(R.id.tv_form2_key5, Color.parseColor(form2.getFontColour()));
                holder.setText(R.id.tv_form2_key6,form2.getKeyWord_6());
                holder.setTextColor(R.id.tv_form2_key6, Color.parseColor(form2.getFontColour()));
                setFormBgColor(holder,form2.getModelColour());
            }
            break;
            case 16://三排表格
            {
                // Form 3 has four cells plus one image, which is a click target like the picture
                // cards.
                ImMsgContentForm3 form3=GsonUtils.getObject(message.getMsg().replace("&quot;","\"").replaceAll("&quot;", "\""), ImMsgContentForm3.class);
                holder.setText(R.id.tv_form3_title,form3.getTitle());
                holder.setTextColor(R.id.tv_form3_title, Color.parseColor(form3.getFontColour()));
                holder.setText(R.id.tv_form3_key1,form3.getKeyWord_1());
                holder.setTextColor(R.id.tv_form3_key1, Color.parseColor(form3.getFontColour()));
                holder.setText(R.id.tv_form3_key2,form3.getKeyWord_2());
                holder.setTextColor(R.id.tv_form3_key2, Color.parseColor(form3.getFontColour()));
                holder.setText(R.id.tv_form3_key3,form3.getKeyWord_3());
                holder.setTextColor(R.id.tv_form3_key3, Color.parseColor(form3.getFontColour()));
                holder.setText(R.id.tv_form3_key4,form3.getKeyWord_4());
                holder.setTextColor(R.id.tv_form3_key4, Color.parseColor(form3.getFontColour()));
                ImageView img =(ImageView) holder.getView(R.id.iv_form3_icon);
                GlideUtil.setRoundImageView(context,form3.getUrl_1(),img,cornerDp);
                holder.addOnClickListener(R.id.iv_form3_icon);
                setFormBgColor(holder,form3.getModelColour());

            }

            break;
        }
    }

    /**
     * 给不同的表单样式设置情况背景色
     * @param holder
     * @param color
     */
    public void setFormBgColor(BaseViewHolder holder,String color){
        // Called last in each card case, after the texts are set. The same color is set on
        // ll_content through the holder and then on the RoundLinearLayout's delegate, which keeps
        // its own background color for the rounded shape. ll_content must be a RoundLinearLayout
        // in every layout passed here, or the assignment below fails with a ClassCastException.
        holder.setBackgroundColor(R.id.ll_content,Color.parseColor(color));
        RoundLinearLayout rll = holder.getView(R.id.ll_content);
        rll.getDelegate().setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Only forwards to the base adapter, which looks up the row's item and calls convert.
        super.onBindViewHolder(holder, positions);


    }

    /**
     * Callback for taps on recommended-question links; data is the link text with the @{ } and
     * paragraph markers removed.
     */
    public interface askItemClick {
        void getAskItemClick(String data);
    }

    /**
     * Callback for taps on similar-question links; data is one semicolon-separated piece of
     * questions, sent as it is.
     */
    public interface questionItemClick {
        void getQuesionItemClick(String data);
    }

    /**
     * 格式化服务台推荐问题
     *
     * @param msg
     * @return
     */
    private String formatMsg(String msg) {
        // Strips every "@{", every "}" and every paragraph tag wherever they occur, leaving other
        // HTML in place. Example: "<p>@{Lost property}</p>" becomes "Lost property".
        return msg.replace("@{", "").replace("}", "").replace("<p>", "").replace("</p>", "");
    }

    /**
     * @param holder
     * @param msg    type为1回答带关键字的样式
     */
    private void showMsgTypeForm(BaseViewHolder holder, String msg) {
        // A null message gives empty text and no links. Otherwise the presence of "@{" decides
        // between a list of links and plain HTML body text.
        if (msg != null) {

            if (msg.contains("@{")) {//如果内容包含推荐问题，隐藏其余控件，显示推荐问题的布局，生成推荐问题的textview
                LinearLayout asksContainer = holder.getView(R.id.ll_asks_container);
                // Rows are recycled, so links added for an earlier message must be cleared before
                // new ones are added.
                asksContainer.removeAllViews();
                holder.setGone(R.id.ll_asks_container, true);
                holder.setGone(R.id.content, false);
                //显示推荐问题
                if (msg.contains("、")) {
                    // Recommended questions are separated by the full-width "、", and any text
                    // before the first marker stays in the first piece. Example: "See:
                    // @{Baggage}、@{Check-in}" gives the links "See: Baggage" and "Check-in".
                    String[] split = msg.split("、");
                    asksContainer.removeAllViews();
                    for (int i = 0; i < split.length; i++) {
                        final String msgdetail = split[i];
                        dynaAskcContentAddToLL(asksContainer, msgdetail);
                    }
                } else {
                    // With a marker but no separator, the whole message becomes a single link.
                    dynaAskcContentAddToLL(asksContainer, msg);
                }

            } else {//如果内容不包含推荐问题就显示文字内容，隐藏推荐问题的布局
                holder.setGone(R.id.ll_asks_container, false);
                holder.setGone(R.id.content, true);
                // Without markers the text is shown as HTML after the same marker cleanup, so
                // stray "}" characters also disappear from the body.
                holder.setText(R.id.content, Html.fromHtml(formatMsg(msg)));
            }
        } else {
            holder.setGone(R.id.ll_asks_container, false);
            holder.setText(R.id.content, "");
        }
    }

    /**
     * 显示相似问题
     *
     * @param holder
     * @param questions
     */
    private void showQuestionTypeFrom(BaseViewHolder holder, String questions) {
        // Empty questions hides the whole similar-question block. Otherwise each ";"-separated
        // piece becomes one underlined link in a freshly cleared container.
        if (!StringUtils.isEmpty(questions)) {
            holder.setGone(R.id.ll_question, true);
            LinearLayout askquestionContainer = holder.getView(R.id.ll_question_container);
            // String.split drops trailing empty pieces. So "a;b;" gives two links, "a;;b" gives an
            // empty middle link, and ";" gives an empty array, which adds nothing once the old
            // views are cleared.
            askquestionContainer.removeAllViews();
            final String[] split = (questions).split(";");//相似问题
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    TextView tv = new TextView(context);
                    tv.setTextSize(13);
                    // setTextSize above takes scaled pixels, while setPadding takes raw pixels, so
                    // this padding does not scale with screen density.
                    tv.setPadding(0, 6, 6, 6);
                    tv.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
                    tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv.getPaint().setAntiAlias(true);//抗锯齿
                    tv.setText(split[i]);
                    askquestionContainer.addView(tv);
                    // The loop index is copied into a final local so the anonymous listener can
                    // capture it. split is final for the same reason and is read only when the tap
                    // happens.
                    final int finalJ = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The piece is sent unchanged, without formatMsg, unlike the
                            // recommended-question links.
                            questionItemClick.getQuesionItemClick(split[finalJ]);
                        }
                    });
                }
            }
        } else {
            holder.setGone(R.id.ll_question, false);
        }

    }

    /**
     * 动态添加推荐问题到LL中
     *
     * @param asksContainer
     * @param msgdetails
     */
    private void dynaAskcContentAddToLL(LinearLayout asksContainer, final String msgdetails) {
        // Builds one underlined link styled like the similar-question links. The shown text is the
        // cleaned piece rendered as HTML, while a tap sends the cleaned but unrendered string, so
        // any remaining tags reach askItemClick as plain text.
        TextView tv = new TextView(context);
        tv.setTextSize(13);
        tv.setTextColor(context.getResources().getColor(R.color.textcolor_5d9ffa));
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv.getPaint().setAntiAlias(true);//抗锯齿
        tv.setText(Html.fromHtml(formatMsg(msgdetails)));
        asksContainer.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msgdetails is final so this listener can capture it. formatMsg runs again at tap
                // time on the same string and gives the same cleaned text that was rendered.
                askItemClick.getAskItemClick(formatMsg(msgdetails));
            }
        });
    }

    private boolean isNullFlightTime(String str){
        // Empty values, as StringUtils.isEmpty judges them, and the "--" placeholder both count as
        // missing. A server-sent "--" therefore falls through to the next time field instead of
        // being shown.
        if(StringUtils.isEmpty(str) ||str.equals("--")){
            return true;
        }else{
            return false;
        }
    }
}
