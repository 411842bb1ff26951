/*
 * Supplies the twelve cells of a PIN pad grid to a RecyclerView: positions 0 to 8 hold digits 1 to
 * 9, position 9 is a hidden blank, 10 is digit 0 and 11 is the delete key. Digit and delete taps
 * edit the pin string of the PinLockView reached through the listener fields, then report
 * onPinProgress, onPinComplete or onPinCleared to that view's listener. The pinLength field tracks
 * whether the pin is empty. The delete cell is rebound through notifyItemChanged(11) whenever that
 * changes, so its image shows only while digits exist and style allows it. style must be set
 * before any delete holder is created or bound.
 */
package app.pinlock.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.pro.R;

public class PinPadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a PinLockView.NumberKeyListener, because the click handler casts it to reach the
     * owning PinLockView; while null, digit taps do nothing.
     */
    public PinPadAdapter.NumberListener numberListener;
    /**
     * Must be a PinLockView.DeleteKeyListener for the same reason; while null, delete taps and
     * long presses do nothing.
     */
    public PinPadAdapter.DeleteListener deleteListener;
    /**
     * Read without a null check when delete holders are created and bound, so it must be assigned
     * first; number keys merely skip styling while it is null.
     */
    public KeyStyle style;
    /**
     * This is not the pin's maximum length: it is only set to 1 when the first digit arrives and
     * to 0 when the last is deleted, and it decides whether the delete image shows.
     */
    public int pinLength;
    /**
     * Becomes {1,2,3,4,5,6,7,8,9,-1,0}, indexed by adapter position.
     */
    public int[] keys = insertBlankKey(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 0});

    public PinPadAdapter(final Context context) {

    }

    @Override
    public int getItemCount() {
        return 12; // 11 keys including the blank item, plus the delete key
    }

    /**
     * Function to insert a blank value [-1] in the keys array
     */
    public final int[] insertBlankKey(int[] array) {
        // Copies the first nine values, then for each later index i writes -1 at i and the value
        // at i+1, shifting the tail right by one. For the ten digits, indices 0 to 8 get 1 to 9,
        // then i = 9 writes result[9] = -1 and result[10] = 0.
        int[] result = new int[array.length + 1];

        for (int i = 0; i < array.length; i++) {
            if (i < 9) {
                result[i] = array[i];
            } else {
                result[i] = -1;
                result[i + 1] = array[i];
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 11 is the delete cell (type 1); the blank at position 9 is a number cell
        // that is hidden when bound.
        return (position == 11) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Type 0 inflates the number key layout; any other type inflates the delete key layout.
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.layout_number_item, parent, false);
            viewHolder = new NumberKeyViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.layout_delete_item, parent, false);
            // The delete holder decides in its constructor whether to attach listeners, using
            // style and pinLength as they are at that moment.
            viewHolder = new DeleteKeyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) // Number Button
        {
            NumberKeyViewHolder numberViewHolder = ((NumberKeyViewHolder) holder);

            // Position 9 holds the -1 blank; its button is hidden and gets no tag, so the cell
            // keeps its place in the grid but shows nothing.
            if (position == 9) {
                numberViewHolder.numberButton.setVisibility(View.GONE);
            } else {
                numberViewHolder.numberButton.setText(String.valueOf(keys[position]));
                // Holders are recycled, so a holder that was hidden as the blank must be made
                // visible again when reused for a digit.
                numberViewHolder.numberButton.setVisibility(View.VISIBLE);
                // The tag carries the digit as an Integer, which the click handler reads back
                // instead of parsing the text.
                numberViewHolder.numberButton.setTag(keys[position]);
            }

            // Now Style Number Buttons
            if (style != null) {
                numberViewHolder.numberButton.setTextColor(style.textColor);
                if (style.background != null) numberViewHolder.numberButton.setBackground(style.background);
                numberViewHolder.numberButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize); // Pixel
                // Makes the button a square of buttonSize pixels, replacing the inflated layout
                // params.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(style.buttonSize, style.buttonSize);
                numberViewHolder.numberButton.setLayoutParams(lp); // Width & Height in Pixel
            }
        } else if (holder.getItemViewType() == 1) // Delete button
        {
            DeleteKeyViewHolder deleteKeyViewHolder = ((DeleteKeyViewHolder) holder);

            // Shows the image only when style enables it and at least one digit is entered; the
            // adapter rebinds this cell when the pin turns empty or non-empty.
            if (style.imageVisible && pinLength > 0) {
                deleteKeyViewHolder.deleteImage.setVisibility(View.VISIBLE);

                if (style.imageDrawable != null) deleteKeyViewHolder.deleteImage.setImageDrawable(style.imageDrawable);

                // Tinted with the text colour so the icon matches the digits; the pressed colour
                // comes from imageColor in the touch listener.
                deleteKeyViewHolder.deleteImage.setColorFilter(style.textColor, android.graphics.PorterDuff.Mode.SRC_ATOP);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(style.imageSize, style.imageSize); // image size passed in Pixel
                deleteKeyViewHolder.deleteImage.setLayoutParams(layoutParams);
            } else {
                deleteKeyViewHolder.deleteImage.setVisibility(View.GONE);
            }
        }
    }

    public class NumberKeyViewHolder extends RecyclerView.ViewHolder {
        public Button numberButton;

        public NumberKeyViewHolder(final View itemView) {
            super(itemView);

            numberButton = itemView.findViewById(R.id.button);

            // The listener reads the digit from the view's tag at click time, so it stays correct
            // after the holder is rebound at another position.
            numberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numberListener != null) {
                        // The hidden blank cannot be clicked, so every clicked button carries an
                        // Integer tag.
                        int key = (int) view.getTag();
                        PinLockView pinLockView = ((PinLockView.NumberKeyListener) numberListener).pinLockView;
                        // If there is room, the digit is appended. For a 4-digit pin holding "12",
                        // pressing 3 gives "123" and onPinProgress(3, "123"); pressing 4 next
                        // gives "1234" and onPinComplete("1234").
                        if (pinLockView.pin.length() < pinLockView.getPinLength()) {
                            pinLockView.pin = pinLockView.pin.concat(String.valueOf(key));
                            // Only the first digit turns an empty pin into a non-empty one, so
                            // only then does the delete cell need rebinding to show its image.
                            if (pinLockView.pin.length() == 1) {
                                // Refresh the delete key now that the pin is no longer empty
                                pinLockView.adapter.pinLength = pinLockView.pin.length();
                                pinLockView.adapter.notifyItemChanged(11);
                            }
                            if (pinLockView.pinLockListener != null) {
                                if (pinLockView.pin.length() == pinLockView.pinLength) {
                                    pinLockView.pinLockListener.onPinComplete(pinLockView.pin);
                                } else {
                                    pinLockView.pinLockListener.onPinProgress(pinLockView.pin.length(), pinLockView.pin);
                                }
                            }
                        } else if (!pinLockView.showDeleteButton) {
                            // Pin is full: start over with the pressed key
                            pinLockView.resetPinLockView();
                            // After the reset the pin is empty, so it becomes just the pressed
                            // digit and is reported as progress of length 1.
                            pinLockView.pin = pinLockView.pin.concat(String.valueOf(key));
                            if (pinLockView.pinLockListener != null) {
                                pinLockView.pinLockListener.onPinProgress(pinLockView.pin.length(), pinLockView.pin);
                            }
                        } else if (pinLockView.pinLockListener != null) {
                            // When the pin is full and a delete button is shown, the extra digit
                            // is dropped and onPinComplete fires again with the unchanged pin.
                            pinLockView.pinLockListener.onPinComplete(pinLockView.pin);
                        }
                    }
                }
            });
        }
    }

    public class DeleteKeyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout deleteButton;
        public ImageView deleteImage;

        public DeleteKeyViewHolder(View itemView) {
            super(itemView);
            // Both ids come from the delete item layout: the button is the touch target and the
            // image is its icon.
            deleteButton = itemView.findViewById(R.id.button);
            deleteImage = itemView.findViewById(R.id.buttonImage);

            // Listeners are attached only if the image is enabled and a digit was entered when
            // this holder was created; a holder created while the pin was empty gets no click,
            // long-click or touch handling.
            if (style.imageVisible && pinLength > 0) {
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (deleteListener != null) {
                            PinLockView pinLockView = ((PinLockView.DeleteKeyListener) deleteListener).pinLockView;
                            // Removes the last digit: for example, "123" becomes "12" and
                            // onPinProgress(2, "12") is sent.
                            if (pinLockView.pin.length() > 0) {
                                pinLockView.pin = pinLockView.pin.substring(0, pinLockView.pin.length() - 1);
                                // Removing the only remaining digit empties the pin, so pinLength
                                // becomes 0 and the rebind hides the delete image.
                                if (pinLockView.pin.length() == 0) {
                                    // Refresh the delete key now that the pin is empty
                                    pinLockView.adapter.pinLength = pinLockView.pin.length();
                                    pinLockView.adapter.notifyItemChanged(11);
                                }
                                if (pinLockView.pinLockListener != null) {
                                    if (pinLockView.pin.length() == 0) {
                                        pinLockView.pinLockListener.onPinCleared();
                                        pinLockView.pin = "";
                                    } else {
                                        pinLockView.pinLockListener.onPinProgress(pinLockView.pin.length(), pinLockView.pin);
                                    }
                                }
                            } else if (pinLockView.pinLockListener != null) {
                                // Delete on an already empty pin still reports onPinCleared so the
                                // listener can clear its display.
                                pinLockView.pinLockListener.onPinCleared();
                            }
                        }
                    }
                });

                // A long press clears the whole entry through resetPinLockView; returning true
                // consumes the press so no click follows.
                deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        if (deleteListener != null) {
                            PinLockView pinLockView = ((PinLockView.DeleteKeyListener) deleteListener).pinLockView;
                            pinLockView.resetPinLockView();
                            if (pinLockView.pinLockListener != null) {
                                pinLockView.pinLockListener.onPinCleared();
                            }
                        }
                        return true;
                    }
                });

                // Only recolours the icon while it is pressed; returning false lets click and
                // long-click handling run as usual.
                deleteButton.setOnTouchListener(new View.OnTouchListener() {

                    // The button's rectangle in parent coordinates, captured on ACTION_DOWN and
                    // used to detect the finger leaving the button.
                    public Rect bounds;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            deleteImage.setColorFilter(outerAdapter().style.imageColor);
                            bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            deleteImage.clearColorFilter();
                        }

                        // Event coordinates are relative to the view, so adding its left and top
                        // puts them in the same parent coordinates as bounds.
                        if (event.getAction() == MotionEvent.ACTION_MOVE
                                && !bounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                            deleteImage.clearColorFilter();
                        }

                        return false;
                    }
                });
            }
        }

        /**
         * Gives the anonymous touch listener an explicit reference to the enclosing adapter so it
         * can read style.
         */
        final PinPadAdapter outerAdapter() {
            return PinPadAdapter.this;
        }
    }

    /**
     * Has no methods; the number click handler casts instances to PinLockView.NumberKeyListener.
     */
    public interface NumberListener {

    }

    /**
     * Has no methods; the delete handlers cast instances to PinLockView.DeleteKeyListener.
     */
    public interface DeleteListener {

    }
}
