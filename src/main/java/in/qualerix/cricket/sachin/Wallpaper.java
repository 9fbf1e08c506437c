/*
 * Holds one wallpaper's name and collection id, from which its thumbnail and full-size image URLs
 * are built.
 */
package in.qualerix.cricket.sachin;

public class Wallpaper
{
	public String name;
	public int collectionId;

	public String getThumbnailUrl()
	{
		return "http://content.example/collection/" + collectionId + "/thumbnail/" + name + ".jpg";
	}

	public String getWallpaperUrl()
	{
		return "http://content.example/collection/" + collectionId + "/wallpaper/" + name + ".jpg";
	}
}
