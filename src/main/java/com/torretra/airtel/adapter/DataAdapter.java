/*
 * Shows a grid of picked image URIs, each with a delete icon. Binding decodes the full bitmap
 * through MediaStore. Tapping the image opens it in a dialog. Deleting removes the URI from the
 * shared list and redraws all rows.
 */
package com.torretra.airtel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torretra.airtel.R;
import com.torretra.airtel.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> {

	 /**
	  * Held by reference, so deletions here also change the caller's list.
	  */
	 ArrayList<Uri> imagesUriArrayList;
	Context context;
	ImageView imageview;
	Bitmap bitmap = null;
	Activity preventiveActivity;

	public DataAdapter(Context context, ArrayList<Uri> imagesUriArrayList) {
		this.context = context;
		this.imagesUriArrayList = imagesUriArrayList;


	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_image_data_preventive_activity, parent, false);
		return new MyViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		Uri uri = imagesUriArrayList.get(position);
		// This local hides the field of the same name; each bind decodes its own bitmap.
		Bitmap bitmap = null;

		try {
			// Decodes the whole image on the calling thread; on an IOException the bitmap stays
			// null and the view is cleared.
			bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

		} catch (IOException e) {
			e.printStackTrace();
		}
		holder.selectedImage.setImageBitmap(bitmap);


		// The anonymous listener can only capture an effectively final variable, and bitmap is
		// reassigned above, so a final copy is taken.
		Bitmap finalBitmap = bitmap;
		holder.selectedImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.showImageDialog(context, finalBitmap);

			}
		});

		holder.deleteIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Removes by the position captured at bind time, then redraws every row so the
				// later items bind to their new positions.
				imagesUriArrayList.remove(position);
				notifyDataSetChanged();
			}
		});


	}

	@Override
	public int getItemCount() {

		return imagesUriArrayList.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView selectedImage, deleteIv;


		public MyViewHolder(@NonNull View itemView) {
			super(itemView);


			selectedImage = (ImageView) itemView.findViewById(R.id.imageSelected);
			deleteIv = (ImageView) itemView.findViewById(R.id.deleteIv);
		}
	}

}
