/*
 * Finds the color picker, tag-name field, confirm button and color preview in the source by id and
 * assigns them to the fragment's fields; findRequiredViewAsType fails if one is missing or of
 * another type. unbind nulls all four fields and drops the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.widget.CustomTextView;
import com.skydoves.colorpickerview.ColorPickerView;

public class ColorTagDialogFragment_ViewBinding<T extends ColorTagDialogFragment> implements Unbinder {
  protected T target;

  public ColorTagDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cpvTagColor = finder.findRequiredViewAsType(source, R.id.cpvTagColor, "field 'cpvTagColor'", ColorPickerView.class);
    target.etTagName = finder.findRequiredViewAsType(source, R.id.etTagName, "field 'etTagName'", EditText.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.ctvSelectColor = finder.findRequiredViewAsType(source, R.id.ctvSelectColor, "field 'ctvSelectColor'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpvTagColor = null;
    target.etTagName = null;
    target.btnConfirm = null;
    target.ctvSelectColor = null;

    this.target = null;
  }
}
