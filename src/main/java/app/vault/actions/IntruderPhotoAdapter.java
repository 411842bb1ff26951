/*
 * Lists saved intruder photos in a RecyclerView. Each row loads the image at its file path with
 * Glide, shows a title taken from the file name, and wires delete, save, share and card-click
 * handlers built with that path. The title is made by parsing the name, without its extension, as
 * a date in the dd_MM_yyyy_HH_mm_ss pattern and reformatting it for display. A name that does not
 * parse is shown as it is.
 */
package app.vault.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.protector.locker.pro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class IntruderPhotoAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final List<String> paths;
    public final Context context;
    public IntruderPhotoListener listener;

    public IntruderPhotoAdapter(Context context, List<String> paths) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntruderPhotoViewHolder viewHolder = (IntruderPhotoViewHolder) holder;

        String filePath = paths.get(position);
        // load intruders photo
        RequestBuilder<Drawable> request = Glide.with(context).asDrawable()
                .override(300, 800)
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.gray_placeholder, null));
        request.load(filePath);
        request.into(viewHolder.photo);

        // Splitting on '/' gives the last path segment. For a/b/photo.v2.jpg, fileName is
        // photo.v2.jpg and photoName is photo, the text before the first dot.
        String[] filename = filePath.split("/");
        String photoName = filename[filename.length - 1].split("\\.")[0];
        String fileName = filename[filename.length - 1];

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            // On ParseException the raw photoName stays as the title, so photo from the example
            // above is shown unchanged.
            photoName = DateFormat.format("dd/MM/yyyy HH:mm:ss", sdf.parse(photoName)).toString();
        } catch (ParseException ignored) {
        }

        viewHolder.title.setText(photoName);

        // Each bind makes fresh listeners holding this row's path, so a recycled holder never
        // keeps an earlier photo's handlers.
        viewHolder.deleteButton.setOnClickListener(new DeleteFileClickListener(this, filePath, position));
        viewHolder.saveButton.setOnClickListener(new ShareFileClickListener(this, fileName, filePath));
        viewHolder.shareButton.setOnClickListener(new ViewFileClickListener(this, filePath));
        viewHolder.card.setOnClickListener(new IntruderPhotoClickListener(this, filePath));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_intruders_photo, parent, false);
        return new IntruderPhotoViewHolder(view);
    }


    public static class IntruderPhotoViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView photo;
        public TextView title;
        public ImageView deleteButton;
        public ImageView saveButton;
        public ImageView shareButton;

        public IntruderPhotoViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.photoCardView);
            photo = view.findViewById(R.id.photo);
            title = view.findViewById(R.id.photoTitle);
            deleteButton = view.findViewById(R.id.deletePhotoBtn);
            saveButton = view.findViewById(R.id.savePhotoBtn);
            shareButton = view.findViewById(R.id.sharePhotoBtn);
        }
    }

    public interface IntruderPhotoListener {
    }
}
