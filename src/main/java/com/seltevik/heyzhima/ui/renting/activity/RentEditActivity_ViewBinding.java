/*
 * Wires the rental listing edit form to its activity: each labelled row container, its value text
 * or input, the radio groups, the checkbox, the photo and the post button are found by id and
 * written into the activity's fields. unbind drops the activity reference first, then nulls each
 * of those fields so the activity no longer holds the views. Construction must happen after the
 * layout is inflated. unbind is one-shot, and a repeated call throws IllegalStateException.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevik.heyzhima.R;

public class RentEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a repeated
   * call.
   */
  private RentEditActivity target;

  public RentEditActivity_ViewBinding(RentEditActivity target) {
    // Delegates with the window's decor view as the search root, which covers every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RentEditActivity_ViewBinding(RentEditActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class stops binding with an
    // exception naming the quoted field, so layout and field types must change together.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    // The field named mRightIv is bound to the i_scanning view, so layout edits to that id affect
    // this field.
    target.mRightIv = Utils.findRequiredViewAsType(source, R.id.i_scanning, "field 'mRightIv'", ImageView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlEstate = Utils.findRequiredViewAsType(source, R.id.rl_estate, "field 'rlEstate'", RelativeLayout.class);
    target.tvEstate = Utils.findRequiredViewAsType(source, R.id.tv_estate_content, "field 'tvEstate'", TextView.class);
    // The ids rl_detail_loaciton and tv_detail_loaciton_content keep their spelling; renaming them
    // in the layout alone breaks both lookups.
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail_loaciton, "field 'rlDetail'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_loaciton_content, "field 'tvLocation'", TextView.class);
    target.rlHouseType = Utils.findRequiredViewAsType(source, R.id.rl_house_type, "field 'rlHouseType'", RelativeLayout.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type_content, "field 'tvHouseType'", TextView.class);
    target.rlFloor = Utils.findRequiredViewAsType(source, R.id.rl_floor, "field 'rlFloor'", RelativeLayout.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor_content, "field 'tvFloor'", TextView.class);
    // Field rlSquard is bound to the id rl_square.
    target.rlSquard = Utils.findRequiredViewAsType(source, R.id.rl_square, "field 'rlSquard'", RelativeLayout.class);
    target.etSquare = Utils.findRequiredViewAsType(source, R.id.et_square_content, "field 'etSquare'", EditText.class);
    target.rlRental = Utils.findRequiredViewAsType(source, R.id.rl_rental, "field 'rlRental'", RelativeLayout.class);
    target.etRental = Utils.findRequiredViewAsType(source, R.id.et_rental_content, "field 'etRental'", EditText.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_content, "field 'tvPayType'", TextView.class);
    // Both the rent-type RadioGroup and, further down, its two RadioButtons are bound, so the
    // activity can read the group or check a button directly.
    target.rgRentType = Utils.findRequiredViewAsType(source, R.id.rg_rent_type_group, "field 'rgRentType'", RadioGroup.class);
    target.rlRoom = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room_content, "field 'tvRoom'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender_content, "field 'tvGender'", TextView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_describe, "field 'rlDesc'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_content, "field 'etName'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_content, "field 'etPhone'", EditText.class);
    target.rgPlat = Utils.findRequiredViewAsType(source, R.id.rg_platform, "field 'rgPlat'", RadioGroup.class);
    target.btPost = Utils.findRequiredViewAsType(source, R.id.bt_post, "field 'btPost'", Button.class);
    target.rlOrientation = Utils.findRequiredViewAsType(source, R.id.rl_orientation, "field 'rlOrientation'", RelativeLayout.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation_content, "field 'tvOrientation'", TextView.class);
    // The checkbox and its row rlEntrust are bound separately, as are the platform group rgPlat
    // and its row rlPlatform.
    target.cbEntrust = Utils.findRequiredViewAsType(source, R.id.cb_entrust, "field 'cbEntrust'", CheckBox.class);
    target.rlPlatform = Utils.findRequiredViewAsType(source, R.id.rl_platform, "field 'rlPlatform'", RelativeLayout.class);
    target.rlEntrust = Utils.findRequiredViewAsType(source, R.id.rl_entrust, "field 'rlEntrust'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_describe_content, "field 'tvDes'", TextView.class);
    target.rbJoinHouse = Utils.findRequiredViewAsType(source, R.id.rb_join_house, "field 'rbJoinHouse'", RadioButton.class);
    target.rbWholeHouse = Utils.findRequiredViewAsType(source, R.id.rb_whole_house, "field 'rbWholeHouse'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RentEditActivity target = this.target;
    // Reading the field into a local first lets the check and the clearing use one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the view fields are cleared.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // in this list.
    target.tvReturn = null;
    target.mRightIv = null;
    target.rlPhoto = null;
    target.tvEdit = null;
    target.rlEstate = null;
    target.tvEstate = null;
    target.rlDetail = null;
    target.tvLocation = null;
    target.rlHouseType = null;
    target.tvHouseType = null;
    target.rlFloor = null;
    target.tvFloor = null;
    target.rlSquard = null;
    target.etSquare = null;
    target.rlRental = null;
    target.etRental = null;
    target.rlPayType = null;
    target.tvPayType = null;
    target.rgRentType = null;
    target.rlRoom = null;
    target.tvRoom = null;
    target.rlGender = null;
    target.tvGender = null;
    target.rlDesc = null;
    target.rlName = null;
    target.etName = null;
    target.rlPhone = null;
    target.etPhone = null;
    target.rgPlat = null;
    target.btPost = null;
    target.rlOrientation = null;
    target.tvOrientation = null;
    target.cbEntrust = null;
    target.rlPlatform = null;
    target.rlEntrust = null;
    target.ivPhoto = null;
    target.tvDes = null;
    target.rbJoinHouse = null;
    target.rbWholeHouse = null;
  }
}
