/*
 * Wallpaper feed result: the list of wallpapers and a date.
 */
package in.qualerix.cricket.sachin;

import java.util.Date;
import java.util.List;

public class WallpaperCollection
{
	public List<Wallpaper> wallpapers;
	public Date date;
}
