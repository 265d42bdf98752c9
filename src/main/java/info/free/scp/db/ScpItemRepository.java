package info.free.scp.db;

import info.free.scp.bean.ScpItemModel;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.storage.AppSettings;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Entries come from ScpDatabase, while likes and read records come from AppInfoDatabase.
 */
public final class ScpItemRepository {
	public static final Companion Companion = new Companion();
	private static ScpItemRepository instance = new ScpItemRepository();
	/**
	 * This counter is shared by every pickRandomItem call and limits its recursion.
	 */
	private int attempts;

	/**
	 * 随机读取一个条目
	 * @return 可能为null
	 */
	public final ScpItemModel pickRandomItem(String typeRange) {
		// Each call, retries included, counts one attempt, and the 21st returns null. The counter
		// resets only on giving up, so successful picks leave their count for the next call.
		attempts++;
		if (attempts > 20) {
			attempts = 0;
			return null;
		}

		ScpItemModel itemModel;
		List<String> range = StringsKt.split(typeRange, new String[]{","}, false, 0);
		// An empty typeRange picks from all entries. Otherwise it needs at least two
		// comma-separated parts, e.g. "a,b" passes "a" and "b". With only one part, range.get(1)
		// throws.
		if (typeRange.length() == 0) {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDao scpDao = database != null ? database.scpDao() : null;
			// A missing database or DAO yields null instead of throwing.
			itemModel = scpDao != null ? scpDao.getItem() : null;
		} else {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDao scpDao = database != null ? database.scpDao() : null;
			itemModel = scpDao != null ? scpDao.getItemByNameAndSeries(range.get(0), range.get(1)) : null;
		}

		if (itemModel != null) {
			String link = itemModel.getLink();
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDetailDao detailDao = database != null ? database.scpDetailDao() : null;
			String content = detailDao != null ? detailDao.getDetail(link) : null;
			// Pick again while the item has no readable content
			if (content == null || StringsKt.contains(content, "抱歉，该页面尚无内容", false) || content.length() == 0) {
				// The retry result replaces the item, so a null from the attempt limit reaches the
				// caller.
				itemModel = pickRandomItem(typeRange);
			}
		}

		return itemModel;
	}

	public final List<ScpModel> getItemsByType(int type) {
		List<ScpModel> items = new ArrayList<>();
		List<ScpLikeModel> likedLinkModels = new ArrayList<>();

		List<? extends ScpModel> typeItems;
		// Types 13 through 22 inclusive use the collections query. Every other type uses the plain
		// type query.
		if (13 > type || 22 < type) {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDao scpDao;
			if (database == null || (scpDao = database.scpDao()) == null || (typeItems = scpDao.getItemsByType(type)) == null) {
				typeItems = CollectionsKt.emptyList();
			}
		} else {
			ScpDatabase database = ScpDatabase.Companion.getInstance();
			ScpDao scpDao;
			if (database == null || (scpDao = database.scpDao()) == null || (typeItems = scpDao.getCollectionsByType(type)) == null) {
				typeItems = CollectionsKt.emptyList();
			}
		}
		items.addAll(typeItems);

		// In online mode only, entries whose link matches a read item from the like DAO are
		// removed.
		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getDatabase().likeDao().getReadItems());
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

	public final List<ScpRecordModel> getRecords(int type, int sort) {
		List<ScpRecordModel> recordModels = new ArrayList<>();
		// Sort 0 reads ascending, and any other value reads descending.
		recordModels.addAll(sort == 0 ? AppInfoDatabase.Companion.getDatabase()
				.recordDao().getRecordsByTypeAscending(type) :
				AppInfoDatabase.Companion.getDatabase().recordDao().getRecordsByTypeDescending(type));
		return recordModels;
	}

	public final List<ScpItemModel> getItemsPage(int type, int start, int count) {
		// Example: start 20, count 10 gives end 30, clipped to the list size. If the list is empty
		// or start is at or past its size, the whole list is returned unsliced.
		int end = count + start;

		List<ScpItemModel> items = new ArrayList<>();
		List<ScpLikeModel> likedLinkModels = new ArrayList<>();

		ScpDatabase database = ScpDatabase.Companion.getInstance();
		ScpDao scpDao;
		List<ScpItemModel> typeItems;
		if (database == null || (scpDao = database.scpDao()) == null || (typeItems = scpDao.getItemsByType(type)) == null) {
			typeItems = CollectionsKt.emptyList();
		}
		items.addAll(typeItems);
		if (items.size() > 0 && start < items.size())
			items = items.subList(start, end < items.size() ? end : items.size());

		// Filtering runs after slicing, so a page can hold fewer than count entries.
		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getDatabase().likeDao().getReadItems());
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
		ScpDao scpDao;
		List<ScpItemModel> typeItems;
		if (database == null || (scpDao = database.scpDao()) == null || (typeItems = scpDao.getItemsByTypeAndSeries(type, subType)) == null) {
			typeItems = CollectionsKt.emptyList();
		}
		items.addAll(typeItems);

		if (AppSettings.isOnline()) {
			likedLinkModels.addAll(AppInfoDatabase.Companion.getDatabase().likeDao().getReadItems());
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
	 * An existing record is reinserted unchanged. The title and timestamp are used only when no
	 * record exists for the link.
	 */
	public final void saveRecord(String link, String title, int timestamp) {
		ScpRecordModel record = AppInfoDatabase.Companion.getDatabase().recordDao().findRecord(link);
		if (record == null) {
			record = new ScpRecordModel(link, title, timestamp, null, 8, null);
		}

		AppInfoDatabase.Companion.getDatabase().recordDao().insertRecord(record);
	}

	/**
	 * Filters type 0 entries by exact link. 102 selects foundation links, 104 selects reference
	 * links, and any other value selects log links.
	 */
	public final List<ScpItemModel> getFilteredItems(int filterType) {
		String[] logOfItemLinks = {"/log-of-extranormal-events", "/log-of-extranormal-events-cn", "/log-of-anomalous-items", "/log-of-anomalous-items-cn"};
		String[] referenceExperimentLinks = {"/faq", "/guide-for-newbies", "/how-to-write-an-scp"};
		String[] foundationLinks = {"/secure-facilities-locations", "/secure-facilities-locations-cn",
				"/object-classes", "/security-clearance-levels", "/task-forces"};

		ScpDatabase database = ScpDatabase.Companion.getInstance();
		ScpDao scpDao;
		List<ScpItemModel> typeItems;
		if (database == null || (scpDao = database.scpDao()) == null || (typeItems = scpDao.getItemsByType(0)) == null) {
			typeItems = CollectionsKt.emptyList();
		}

		List<ScpItemModel> filteredItems = new ArrayList<>();
		for (ScpItemModel itemModel : typeItems) {
			boolean matches;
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
			// instance is set once at class load and never reassigned, so this always returns that
			// same object.
			return instance == null ? new ScpItemRepository() : instance;
		}
	}
}
