/*
 * Abstract base for one catalog entry, holding its id, index, link, title, scpType, downloadType
 * and author. The getters and setters read and write these fields directly. There are three ways
 * to construct it. The full constructor assigns every value as given. The mask constructor swaps
 * chosen arguments for defaults before calling the full one. The no-argument constructor calls the
 * mask constructor with every default selected.
 */
package info.free.scp.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ScpModel {
	private int id;
	private int index;
	@NotNull private String link;
	@NotNull private String title;
	private int scpType;
	private int downloadType;
	@Nullable private String author;

	@NotNull public final String getLink() {
		return this.link;
	}

	public final void setLink(@NotNull String link) {
		this.link = link;
	}

	@NotNull public final String getTitle() {
		return this.title;
	}

	public final void setTitle(@NotNull String title) {
		this.title = title;
	}

	public final int getScpType() {
		return this.scpType;
	}

	public final void setScpType(int scpType) {
		this.scpType = scpType;
	}

	public final int getDownloadType() {
		return this.downloadType;
	}

	public final void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	@Nullable public final String getAuthor() {
		return this.author;
	}

	public final void setAuthor(@Nullable String author) {
		this.author = author;
	}

	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public ScpModel(int id, int index, @NotNull String link, @NotNull String title, int scpType, int downloadType, @Nullable String author) {
		this.id = id;
		this.index = index;
		this.link = link;
		this.title = title;
		this.scpType = scpType;
		this.downloadType = downloadType;
		this.author = author;
	}

	// Each bit set in mask replaces the matching argument with its default value
	public ScpModel(int id, int index, String link, String title, int scpType, int downloadType, String author, int mask, DefaultConstructorMarker marker) {
		// Bits 1, 2, 4, 8, 16, 32 and 64 select id, index, link, title, scpType, downloadType and
		// author in that order. Integers default to -1 and strings to an empty string. For
		// example, mask 5 sets bits 1 and 4, so id becomes -1 and link becomes empty while the
		// other five arguments pass through.
		this((mask & 1) != 0 ? -1 : id,
				(mask & 2) != 0 ? -1 : index,
				(mask & 4) != 0 ? "" : link,
				(mask & 8) != 0 ? "" : title,
				(mask & 16) != 0 ? -1 : scpType,
				(mask & 32) != 0 ? -1 : downloadType,
				(mask & 64) != 0 ? "" : author);
	}

	public ScpModel() {
		// Mask 127 sets all seven bits, so none of the null or zero arguments here survives: every
		// integer becomes -1 and every string becomes empty.
		this(0, 0, null, null, 0, 0, null, 127, null);
	}
}
