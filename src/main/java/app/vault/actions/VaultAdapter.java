/*
 * Shows the vault's hidden media as cards in a RecyclerView. Each card has a Glide preview, the
 * file name, a play icon for non-images, and delete, restore, share and open handlers. The
 * handlers are given the bind-time position, so after a removal the rows behind it must be rebound
 * before their positions match the list again. deleteFromInternal removes a file by name from the
 * app-private media folder and only logs the result.
 */
package app.vault.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.item.VaultItem;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.List;

public class VaultAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * The field is not final, so the whole list can be replaced, and getItemCount and binding
     * always read the current one.
     */
    public List<VaultItem> items;
    /**
     * Set from outside. When it is non-null, the refresh step casts it to reach the vault
     * activity.
     */
    public VaultAdapterListener listener;

    public VaultAdapter(Context context, List<VaultItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VaultViewHolder viewHolder = (VaultViewHolder) holder;

        VaultItem vaultItem = items.get(position);
        String mediaPath = vaultItem.getMediaPath(context);
        String fileName = vaultItem.fileName;
        boolean isImage = vaultItem.isImage();

        RequestBuilder<Drawable> request = Glide.with(context)
                .asDrawable()
                .override(300, 800)
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.gray_placeholder, null));
        request.load(mediaPath);
        request.into(viewHolder.preview);

        viewHolder.title.setText(fileName);
        // Only non-image items show the play icon, and GONE also takes it out of the layout.
        viewHolder.playIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);

        viewHolder.deleteButton.setOnClickListener(new DeleteMediaClickListener(this, position));
        viewHolder.restoreButton.setOnClickListener(new RestoreFileClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new ShareMediaClickListener(this, position));
        // The card's handler is given the item, its resolved path and its type directly rather
        // than a position, so it stays tied to this item.
        viewHolder.card.setOnClickListener(new VaultItemClickListener(this, vaultItem, mediaPath, fileName, isImage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = inflater.inflate(R.layout.item_vault_view, parentView, false);
        return new VaultViewHolder(view);
    }

    public final void deleteFromInternal(String fileName) {
        try {
            // getDir creates the private folder if it is missing, and delete() returns false when
            // the file is not there.
            File dir = context.getDir("mediaDir", Context.MODE_PRIVATE);

            boolean deleted = new File(dir, fileName).delete();
            // A failed delete is only logged and is never reported back to the caller.
            Log.d("QWQWQ", "'" + fileName + "' file deleting result: " + deleted);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QWQWQ", "failed to delete media from internal: " + fileName);
        }
    }

    public static class VaultViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView preview;
        public TextView title;
        public ImageView deleteButton;
        public ImageView restoreButton;
        public ImageView shareButton;
        public ImageView playIcon;

        public VaultViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.vaultCardView);
            preview = view.findViewById(R.id.vaultImagePreview);
            title = view.findViewById(R.id.vaultMediaTitle);
            deleteButton = view.findViewById(R.id.deleteMediaBtn);
            restoreButton = view.findViewById(R.id.restoreMediaBtn);
            shareButton = view.findViewById(R.id.shareMediaBtn);
            playIcon = view.findViewById(R.id.playIcon);
        }
    }

    public interface VaultAdapterListener {
    }
}
