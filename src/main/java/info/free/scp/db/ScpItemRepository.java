/*
 * Repository that reads catalog items from ScpDatabase and the user's records and likes from
 * AppInfoDatabase. Every list query falls back to an empty list when the database, the DAO or the
 * result is null. When AppSettings reports online, the list methods drop any item whose link
 * appears among the like DAO's read items. pickRandomItem retries recursively while the picked
 * item has no content, bounded by the shared attempts counter.
 */
package info.free.scp.db;

import info.free.scp.bean.ScpItemModel;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.storage.AppSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ScpItemRepository {
	public static final Companion Companion = new Companion();
	/**
	 * Set once when the class loads, so getInstance hands every caller this object and its
	 * attempts counter.
	 */
	private static ScpItemRepository instance = new ScpItemRepository();
	/**
	 * Shared by the nested calls of one pickRandomItem and read across calls, so it must be back
	 * at 0 when a pick ends.
	 */
	private int attempts;

	/**
	 * 随机读取一个条目
	 * @return 可能为null
	 */
	public final ScpItemModel pickRandomItem(String typeRange) {
		// Each try of one pick, retries included, counts one attempt, and the 21st try returns null.
		// The counter starts again for every pick (see the end of this method).
		attempts++;
		if (attempts > 20) {
			attempts = 0;
			return null;
		}

		ScpItemModel itemModel;
		// A non-empty typeRange needs at least two comma-separated parts. For example, "a,b"
		// queries name "a" in series "b", while "a" alone makes range.get(1) throw
		// IndexOutOfBoundsException.
		List<String> range = StringsKt.split(typeRange, new String[]{","}, false, 0);
		if (typeRange.length() == 0) {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpCatalogDao scpDao = database != null ? database.getScpDao() : null;
			// A missing database or DAO leaves itemModel null, which skips the content check and
			// is returned as is.
			itemModel = scpDao != null ? scpDao.getItem() : null;
		} else {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpCatalogDao scpDao = database != null ? database.getScpDao() : null;
			itemModel = scpDao != null ? scpDao.getItemByNameAndSeries(range.get(0), range.get(1)) : null;
		}

		if (itemModel != null) {
			String link = itemModel.getLink();
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDetailDao detailDao = database != null ? database.getScpDetailDao() : null;
			String content = detailDao != null ? detailDao.getDetail(link) : null;
			// Pick again while the item has no readable content
			if (content == null || StringsKt.contains(content, "抱歉，该页面尚无内容", false) || content.length() == 0) {
				// The nested call replaces the item. If retries reach the limit, the inner call
				// returns null and that null becomes the result here.
				itemModel = pickRandomItem(typeRange);
			}
		}

		// A nested success has already reset the counter. This line also covers a first-try
		// success and the null-database path.
		attempts = 0;
		return itemModel;
	}

	public final List<ScpModel> getItemsByType(int type) {
		List<ScpModel> items = new ArrayList<>();
		List<ScpLikeModel> likedLinkModels = new ArrayList<>();

		List<? extends ScpModel> typeItems;
		// Types 13 through 22 inclusive read getCollectionsByType, and every other type reads
		// getItemsByType. For example, 13 goes to collections and 23 goes to items.
		if (13 > type || 22 < type) {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpCatalogDao scpDao;
			if (database == null || (scpDao = database.getScpDao()) == null || (typeItems = scpDao.getItemsByType(type)) == null) {
				typeItems = CollectionsKt.emptyList();
			}
		} else {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpCatalogDao scpDao;
			if (database == null || (scpDao = database.getScpDao()) == null || (typeItems = scpDao.getCollectionsByType(type)) == null) {
				typeItems = CollectionsKt.emptyList();
			}
		}
		items.addAll(typeItems);

		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getInstance().getLikeDao().getReadItems());
			CollectionsKt.removeAll(items, itemModel -> {
				// The list of read links is rebuilt for each item tested, so the cost grows as
				// items multiplied by read items.
				List<String> likedLinks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likedLinkModels, 10));
				for (ScpLikeModel likeModel : likedLinkModels) {
					likedLinks.add(likeModel.getLink());
				}
				return likedLinks.contains(itemModel.getLink());
			});
		}

		return items;
	}

	public final List<ScpRecordModel> getRecords(int type, int sort) {
		List<ScpRecordModel> recordModels = new ArrayList<>();
		// Sort 0 gives ascending order, and any other value gives descending order.
		recordModels.addAll(sort == 0 ? AppInfoDatabase.Companion.getInstance()
				.getRecordDao().getRecordsByTypeAscending(type) :
				AppInfoDatabase.Companion.getInstance().getRecordDao().getRecordsByTypeDescending(type));
		return recordModels;
	}

	public final List<ScpItemModel> getItemsPage(int type, int start, int count) {
		// Example: start 20, count 10 gives end 30, clipped to the list size. If the list is empty
		// or start is at or past its size, the page is empty.
		int end = count + start;

		List<ScpItemModel> items = new ArrayList<>();
		List<ScpLikeModel> likedLinkModels = new ArrayList<>();

		ScpDatabase database = ScpDatabase.Companion.getInstance();
		ScpCatalogDao scpDao;
		List<ScpItemModel> typeItems;
		if (database == null || (scpDao = database.getScpDao()) == null || (typeItems = scpDao.getItemsByType(type)) == null) {
			typeItems = CollectionsKt.emptyList();
		}
		items.addAll(typeItems);
		if (items.size() > 0 && start < items.size())
			items = items.subList(start, end < items.size() ? end : items.size());
		else
			items.clear();

		// Read items are removed after paging, so a page can be shorter than count. For example, a
		// 10-item page holding 3 read links returns 7.
		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getInstance().getLikeDao().getReadItems());
			CollectionsKt.removeAll(items, itemModel -> {
				List<String> likedLinks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likedLinkModels, 10));
				for (ScpLikeModel likeModel : likedLinkModels) {
					likedLinks.add(likeModel.getLink());
				}
				return likedLinks.contains(itemModel.getLink());
			});
		}

		return items;
	}

	public final List<ScpModel> getItemsBySubType(int type, String subType) {
		List<ScpModel> items = new ArrayList<>();
		List<ScpLikeModel> likedLinkModels = new ArrayList<>();

		ScpDatabase database = ScpDatabase.Companion.getInstance();
		ScpCatalogDao scpDao;
		List<ScpItemModel> typeItems;
		// Filters by both type and the subType series. Unlike getItemsByType, there is no
		// collections branch here.
		if (database == null || (scpDao = database.getScpDao()) == null || (typeItems = scpDao.getItemsByTypeAndSeries(type, subType)) == null) {
			typeItems = CollectionsKt.emptyList();
		}
		items.addAll(typeItems);

		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getInstance().getLikeDao().getReadItems());
			CollectionsKt.removeAll(items, itemModel -> {
				List<String> likedLinks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(likedLinkModels, 10));
				for (ScpLikeModel likeModel : likedLinkModels) {
					likedLinks.add(likeModel.getLink());
				}
				return likedLinks.contains(itemModel.getLink());
			});
		}

		return items;
	}

	/**
	 * Puts the link into the list viewListType (0: history, 1: read later). An existing record of
	 * the link moves only to read later and is otherwise kept as it is; the title is used only when
	 * no record exists for the link.
	 */
	public final void saveRecord(String link, String title, int viewListType) {
		ScpRecordModel record = AppInfoDatabase.Companion.getInstance().getRecordDao().findRecord(link);
		if (record == null) {
			record = new ScpRecordModel(link, title, viewListType, new Date());
		} else if (viewListType == 1) {
			record.setViewListType(viewListType);
			record.setViewTime(new Date());
		}

		// Also runs for an existing history-list record, writing it back unchanged.
		AppInfoDatabase.Companion.getInstance().getRecordDao().insertRecord(record);
	}

	public final List<ScpItemModel> getFilteredItems(int filterType) {
		// Matched exactly against each item's link, so any other form of the same link does not
		// count.
		String[] logOfItemLinks = {"/log-of-extranormal-events", "/log-of-extranormal-events-cn", "/log-of-anomalous-items", "/log-of-anomalous-items-cn"};
		String[] referenceExperimentLinks = {"/faq", "/guide-for-newbies", "/how-to-write-an-scp"};
		String[] foundationLinks = {"/secure-facilities-locations", "/secure-facilities-locations-cn",
				"/object-classes", "/security-clearance-levels", "/task-forces"};

		ScpDatabase database = ScpDatabase.Companion.getInstance();
		ScpCatalogDao scpDao;
		List<ScpItemModel> typeItems;
		// Only type 0 items are scanned. The filter never sees items of other types.
		if (database == null || (scpDao = database.getScpDao()) == null || (typeItems = scpDao.getItemsByType(0)) == null) {
			typeItems = CollectionsKt.emptyList();
		}

		List<ScpItemModel> filteredItems = new ArrayList<>();
		for (ScpItemModel itemModel : typeItems) {
			boolean matches;
			// 102 selects the facility and classification pages and 104 the guide pages. Any other
			// value, such as 103, falls to the log lists.
			switch (filterType) {
				case 102:
					matches = ArraysKt.contains(foundationLinks, itemModel.getLink());
					break;
				case 104:
					matches = ArraysKt.contains(referenceExperimentLinks, itemModel.getLink());
					break;
				default:
					matches = ArraysKt.contains(logOfItemLinks, itemModel.getLink());
					break;
			}
			if (matches) {
				filteredItems.add(itemModel);
			}
		}
		return filteredItems;
	}

	public static final class Companion {
		private Companion() {}

		public final ScpItemRepository getInstance() {
			return instance == null ? new ScpItemRepository() : instance;
		}
	}
}
