/*
 * Shows sponsored apps in two scrollable grids filled from remote JSON. onCreate shows a progress
 * overlay and, when the network is available, starts two background tasks. Each task fetches its
 * own file, shuffles the entries, drops this app's own package, and stores icon, name and package
 * strings in the static lists of GridApps or ListApps. Each task's onPostExecute hides the overlay
 * and binds an adapter that reads those same static lists by position. Tapping an item or its
 * button records the choice in the same static class and opens the store page for that package,
 * falling back to a web URL if the first intent throws.
 */
package com.velsavel.video.background.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.ListApps;
import data.GridApps;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velsavel.video.background.Array.ScrollableGridView;
import com.velsavel.video.background.R;
import com.zalletor.gallery.proexample.GlobalAppData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import network.JsonFetcher;
import codec.StringDecoder;

public class Act_SponsoredApp extends Activity{
	
	/**
	 * Both are looked up by id: gridAds in onCreate and again when its task finishes, gridAdsList
	 * only when the list task succeeds, so it stays null until then.
	 */
	public ScrollableGridView gridAds,gridAdsList;
	public static final int ZERO = 0;
	/**
	 * Background drawables for item cells, indexed by position modulo the array length in both
	 * adapters.
	 */
	public int[] adBackgrounds;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sponsored);
		
		
		// Ten drawables repeated six times, 60 entries in all; because lookups wrap with %, the
		// pattern repeats every ten positions, e.g. position 63 gives 63 % 60 = 3, which is
		// ads_bg4.
		adBackgrounds = new int[]{
				R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4,
				R.drawable.ads_bg5, R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8,
				R.drawable.ads_bg9, R.drawable.ads_bg10,R.drawable.ads_bg1, R.drawable.ads_bg2,
				R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5, R.drawable.ads_bg6,
				R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
				R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4,
				R.drawable.ads_bg5, R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8,
				R.drawable.ads_bg9, R.drawable.ads_bg10,R.drawable.ads_bg1, R.drawable.ads_bg2,
				R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5, R.drawable.ads_bg6,
				R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10,
				R.drawable.ads_bg1, R.drawable.ads_bg2, R.drawable.ads_bg3, R.drawable.ads_bg4,
				R.drawable.ads_bg5, R.drawable.ads_bg6, R.drawable.ads_bg7, R.drawable.ads_bg8,
				R.drawable.ads_bg9, R.drawable.ads_bg10,R.drawable.ads_bg1, R.drawable.ads_bg2,
				R.drawable.ads_bg3, R.drawable.ads_bg4, R.drawable.ads_bg5, R.drawable.ads_bg6,
				R.drawable.ads_bg7, R.drawable.ads_bg8, R.drawable.ads_bg9, R.drawable.ads_bg10};
		
		
		// The overlay stays up until one of the tasks reaches its success branch; if neither does,
		// or there is no network, it is never hidden.
		findViewById(R.id.rel_progress)
				.setVisibility(View.VISIBLE);
		
		
		findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		gridAds = findViewById(R.id.gridView_ads);

		// Any exception thrown while checking the network or starting the tasks is swallowed,
		// leaving the overlay visible.
		try {
			if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
				// Lifts every StrictMode thread check for the calling thread before the tasks
				// start.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
				// The two tasks run independently and write different static classes, so their
				// finishing order does not affect the data; either one can hide the overlay.
				new LoadSponsoredAdsTask().execute();
				new LoadSponsoredListTask().execute();
			} else {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!", 0).show();
			}
		} catch (Exception ignored) {

		}
		
	}
	
	
	
	
	  // Loads the sponsored apps shown in the grid
	  public final class LoadSponsoredAdsTask extends AsyncTask<String, JSONArray, String> {
			
			   /**
			    * Holds the frame_img_list array from the fetched JSON.
			    */
			   public JSONArray frameImages = null;
			   /**
			    * Result sentinel: it stays "Exception Caught" unless a JSON object is fetched, and
			    * onPostExecute treats only that text, ignoring case, as failure.
			    */
			   public String status = "Exception Caught";
				
			 @Override
		    public void onPreExecute() {
		    	
		         
		    }
		    @Override
			public String doInBackground(String... params) {
				try {

					boolean connected = GlobalAppData.adsLoaded;

					// The decoded string is a base path; any "AutoCut/" in it is removed and the
					// grid file name appended to form the address passed to JsonFetcher.
					String decoded = StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYRVmGzocSEYU=");

					String path = decoded.replace("AutoCut/", "");

					String jsonPath = path+"/AD/Sponserd.json";

					JSONObject json = JsonFetcher.fetch(jsonPath);
					
					// The three lists are replaced before the result is checked, so they start
					// empty and index-aligned on every run, whether the fetch succeeds or not.
					GridApps.icons = new ArrayList<String>();
					GridApps.packages = new ArrayList<String>();
					GridApps.names = new ArrayList<String>();

					// A null fetch returns the failure sentinel with the lists left empty.
					if (json == null) {
						return status;
					} else {
						// Success is recorded before parsing, so a JSONException after this point
						// still reports "Done" and the grid shows whatever entries were added
						// before it.
						status = "Done";
						frameImages = json.getJSONArray("frame_img_list");
				
							try {

								// Shuffling before the loop makes the kept entries vary per load;
								// if it throws, the served order is used.
								GlobalAppData.shuffleArray(frameImages);

							} catch (Exception e) {

							}
						for (int j = ZERO; j < frameImages.length(); j++) {

							JSONObject img_obj = frameImages.getJSONObject(j);
							String mode_name = img_obj.getString("Package").toString();
							// Entries for this app's own package, compared ignoring case, are
							// skipped.
							if (!mode_name.equalsIgnoreCase(getPackageName().toString())) {

								// Adding is allowed while the size is 0 through 5, so at most six
								// entries are kept, e.g. 10 usable entries yield the first six
								// after shuffling.
								if (GridApps.icons.size() <= 5) {
									GridApps.icons.add(img_obj.getString("Icon"));
									GridApps.names.add(img_obj.getString("Name"));
									GridApps.packages.add(img_obj.getString("Package"));
								}
							}
						}
					}
				} catch (JSONException e1) {
				}

				return status;

			}

			@Override
			public void onPostExecute(String result) {
				// Runs on the main thread with the doInBackground result; a failure only shows a
				// toast and leaves the overlay up.
				if (result.equalsIgnoreCase("Exception Caught")) {
					Toast.makeText(getApplicationContext(),
							"Please Cheack Your Internet Connection !!!", 0).show();
				} else {
					try {
						
						
						findViewById(R.id.rel_progress)
						.setVisibility(View.GONE);
						
						gridAds = findViewById(R.id.gridView_ads);
						
						// The adapter's count comes from the names list, while getView reads all
						// three GridApps lists by the same position.
						GridAdsAdapter gridAdsAdapter = new GridAdsAdapter(
								GridApps.names);
						gridAds.setAdapter(gridAdsAdapter);
						
					} catch (Exception e) {

					}

				}
			}
	    }
		   
	  // Loads the sponsored apps shown in the list
	  public final class LoadSponsoredListTask extends AsyncTask<String, JSONArray, String> {
			
			   public JSONArray frameImages = null;
			   public String status = "Exception Caught";
				
			 @Override
		    public void onPreExecute() {
		    	
		         
		    }
		    @Override
			public String doInBackground(String... params) {
				try {

					boolean connected = GlobalAppData.adsLoaded;

					String decoded = StringDecoder.decode("4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYRVmGzocSEYU=");

					String path = decoded.replace("AutoCut/", "");

					String jsonPath = path+"/AD/Sponserd_list.json";

					JSONObject json = JsonFetcher.fetch(jsonPath);
					
					// Same reset as the grid task, applied to the ListApps lists.
					ListApps.icons = new ArrayList<String>();
					ListApps.packages = new ArrayList<String>();
					ListApps.names = new ArrayList<String>();

					if (json == null) {
						return status;
					} else {
						status = "Done";
						frameImages = json.getJSONArray("frame_img_list");
				
							try {

								GlobalAppData.shuffleArray(frameImages);

							} catch (Exception e) {

							}
						for (int j = ZERO; j < frameImages.length(); j++) {

							JSONObject img_obj = frameImages.getJSONObject(j);
							String mode_name = img_obj.getString("Package").toString();
							if (!mode_name.equalsIgnoreCase(getPackageName().toString())) {

								// Unlike the grid task there is no cap, so every entry not for
								// this app is kept.
								ListApps.icons.add(img_obj.getString("Icon"));
								ListApps.names.add(img_obj.getString("Name"));
								ListApps.packages.add(img_obj.getString("Package"));
							}
						}
					}
				} catch (JSONException e1) {
				}

				return status;

			}

			@Override
			public void onPostExecute(String result) {
				if (result.equalsIgnoreCase("Exception Caught")) {
					Toast.makeText(getApplicationContext(),
							"Please Cheack Your Internet Connection !!!", 0).show();
				} else {
					try {
						
						
						findViewById(R.id.rel_progress)
						.setVisibility(View.GONE);
						
						// Looked up here, so gridAdsList is set only after this task succeeds.
						gridAdsList = findViewById(R.id.gridView_ads_list);
						
						ListAdsAdapter listAdsAdapter = new ListAdsAdapter(
								ListApps.names);
						gridAdsList.setAdapter(listAdsAdapter);
						
					} catch (Exception e) {

					}

				}
			}
	    }
		   

	//Grid adapter
	public final class GridAdsAdapter extends BaseAdapter {
		/**
		 * The list passed in, used only for the count.
		 */
		public final ArrayList<String> temp;

		public GridAdsAdapter(ArrayList<String> temp) {
			this.temp = temp;
		}

		@Override
		public int getCount() {
			return temp.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns null and 0 for every position; click handling gets the position from view
			// tags instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	
		@Override
		@SuppressLint({"ViewHolder", "InflateParams"})
		public View getView(final int position, View arg1, ViewGroup paramViewGroup) {
			// Starts as the recycled view, so that is what gets returned if inflation throws.
			View itemView = arg1;
			try {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				// A new view is inflated on every call; the recycled one is not reused.
				itemView = inflater.inflate(R.layout.ads_grid_item, null);
				ImageView image = itemView.findViewById(R.id.appinstall_app_icon);
				ProgressBar progressBar = itemView.findViewById(R.id.pb);
				RelativeLayout rel = itemView.findViewById(R.id.relbgads);
					
					// Wraps the background index, e.g. position 7 uses ads_bg8.
					rel.setBackgroundResource(adBackgrounds[position % adBackgrounds.length]);

				TextView text = itemView.findViewById(R.id.appinstall_headline);
				// Reads GridApps directly rather than temp; both refer to the same list when the
				// grid task builds the adapter.
				text.setText(GridApps.names.get(position));
				
				RequestOptions option = new RequestOptions();
				
				// The bar is reset and shown for each new cell; GridImageCallback hides it once
				// the icon is ready.
				progressBar.setProgress(0);
				progressBar.setVisibility(View.VISIBLE);
				
				RequestManager glideApp = Glide.with(Act_SponsoredApp.this);
				glideApp.applyDefaultRequestOptions(option);
				// The icon URL at the same position is loaded into the cell's image view, with the
				// callback tracking this cell's progress bar.
				glideApp.load(GridApps.icons.get(position).toString()).listener(new GridImageCallback(progressBar)).into(image);

				Button btn = itemView.findViewById(R.id.appinstall_call_to_action);

				// The position is stored as an Integer tag so the click handler can read it back.
				btn.setTag(position);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						try {
							// Integer.hashCode returns the int value itself, so pos equals the
							// cell's position.
							int pos = view.getTag().hashCode();
							GridApps.selected = pos;

							// The choice and its market URI are kept in GridApps statics before
							// the VIEW intent is started.
							GridApps.storeUrl = "market://details?id="+ GridApps.packages.get(GridApps.selected).toString();

							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GridApps.storeUrl)));

						} catch (Exception e) {

							// If starting the market intent throws, the same package is opened
							// through the web store URL; an exception here is not caught.
							startActivity(new Intent("android.intent.action.VIEW",
									Uri.parse("http://play.google.com/store/apps/details?id="+GridApps.packages.get(GridApps.selected).toString())));

						}

					}

				});

				itemView.setTag(position);
				// The whole cell gets the same handler as its button, so a tap anywhere on it
				// opens the same store page.
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						try {
							int pos = view.getTag().hashCode();
							GridApps.selected = pos;

							GridApps.storeUrl = "market://details?id="+ GridApps.packages.get(GridApps.selected).toString();

							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GridApps.storeUrl)));

						} catch (Exception e) {

							startActivity(new Intent("android.intent.action.VIEW",
									Uri.parse("http://play.google.com/store/apps/details?id="+GridApps.packages.get(GridApps.selected).toString())));

						}

					}

				});

				return itemView;

			} catch (Exception e) {

			}
			// Reached only when a step above threw: it returns the recycled view if inflation
			// failed, or the partly built new view otherwise.
			return itemView;
		}
		

	}

	//List adapter
	public final class ListAdsAdapter extends BaseAdapter {
		/**
		 * Names list from the list task, used only for the count; getView reads ListApps and
		 * inflates ads_list_item.
		 */
		public final ArrayList<String> temp;

		public ListAdsAdapter(ArrayList<String> temp) {
			this.temp = temp;
		}

		@Override
		public int getCount() {
			return temp.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}


		@Override
		@SuppressLint({"ViewHolder", "InflateParams"})
		public View getView(final int position, View arg1, ViewGroup paramViewGroup) {
			View itemView = arg1;
			try {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				itemView = inflater.inflate(R.layout.ads_list_item, null);
				ImageView image = itemView.findViewById(R.id.appinstall_app_icon);
				ProgressBar progressBar = itemView.findViewById(R.id.pb);
				RelativeLayout rel = itemView.findViewById(R.id.relbgads);

				rel.setBackgroundResource(adBackgrounds[position % adBackgrounds.length]);
				
				TextView text = itemView.findViewById(R.id.appinstall_headline);
				text.setText(ListApps.names.get(position));
				
				RequestOptions option = new RequestOptions();
				
				progressBar.setProgress(0);
				progressBar.setVisibility(View.VISIBLE);
				
				RequestManager glideApp = Glide.with(Act_SponsoredApp.this);
				glideApp.applyDefaultRequestOptions(option);
				// Each list cell shows its own bar, hidden by ListImageCallback when the icon is
				// ready.
				glideApp.load(ListApps.icons.get(position).toString()).listener(new ListImageCallback(progressBar)).into(image);

				Button btn = itemView.findViewById(R.id.appinstall_call_to_action);

				btn.setTag(position);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						try {
							int pos = view.getTag().hashCode();
							// Selections from list cells go to ListApps, so they do not overwrite
							// the grid's GridApps selection.
							ListApps.selected = pos;

							ListApps.storeUrl = "market://details?id=" + ListApps.packages.get(ListApps.selected).toString();

							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ListApps.storeUrl)));

						} catch (Exception e) {

							startActivity(new Intent("android.intent.action.VIEW",
									Uri.parse("http://play.google.com/store/apps/details?id=" + ListApps.packages.get(ListApps.selected).toString())));

						}

					}

				});

				itemView.setTag(position);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						try {
							int pos = view.getTag().hashCode();
							ListApps.selected = pos;

							ListApps.storeUrl = "market://details?id=" + ListApps.packages.get(ListApps.selected).toString();

							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ListApps.storeUrl)));

						} catch (Exception e) {

							startActivity(new Intent("android.intent.action.VIEW",
									Uri.parse("http://play.google.com/store/apps/details?id=" + ListApps.packages.get(ListApps.selected).toString())));

						}

					}

				});

				return itemView;

			} catch (Exception e) {

			}
			return itemView;
		}


	}
	
}
