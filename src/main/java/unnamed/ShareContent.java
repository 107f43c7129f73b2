/*
 * Holds the data for one share: title, text, page URL, share type, and an image as a URL and as a
 * decoded Bitmap. ShareHelper reads it to build each platform's parameters, and stores the loaded
 * bitmap and its cache path back into it.
 */
package unnamed;

import android.graphics.Bitmap;

public class ShareContent {
	Bitmap image;
	/**
	 * imagePath, subtitle and appName have setters but no getters in this class.
	 */
	String imagePath, imageUrl, content, title, url;
	int shareType;
	String subtitle, appName;

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagePath(String path) {
		this.imagePath = path;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
