/*
 * Exercises the catalogue database and the app-info database as on a fresh install. firstRun
 * asserts that the storage checker does not yet report a ready database, then DataUpdater.init
 * loads the shipped catalogue. The tests query the catalogue DAOs and the item repository against
 * the known data, and rebuild the catalogue after its file is deleted. They also repeat random
 * picks, check read marks and read-later records, and open an app-info file written at schema
 * version 4. Both database singletons are closed and cleared after each test, so each test starts
 * from new files.
 */
package info.free.scp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import info.free.scp.bean.ScpItemModel;
import info.free.scp.bean.ScpLikeModel;
import info.free.scp.bean.ScpModel;
import info.free.scp.bean.ScpRecordModel;
import info.free.scp.storage.DataUpdater;
import info.free.scp.storage.StorageChecker;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both databases on room-runtime under Robolectric's default SQLite, from a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Obtained when the test instance is created, before firstRun has loaded the catalogue.
     */
    private final ScpItemRepository repository = ScpItemRepository.Companion.getInstance();

    @Before
    public void firstRun() {
        // Asserts the fresh-install precondition before any data is loaded.
        assertFalse(StorageChecker.Companion.getInstance(context).isDatabaseReady());
        DataUpdater.INSTANCE.init(context);
    }

    @After
    public void closeDatabases() {
        ScpDatabase.Companion.getInstance().close();
        ScpDatabase.setInstance(null);
        AppInfoDatabase.Companion.reset();
    }

    @Test
    public void catalogueQueriesReturnTheShippedData() {
        ScpCatalogDao dao = ScpDatabase.Companion.getInstance().getScpDao();
        // Expected counts and links are those of the shipped data: for example, three type-1
        // items, with /scp-102 at position 0 of type 1.
        assertEquals(3, dao.getItemsByType(1).size());
        assertEquals("/scp-102", dao.getItemByPosition(0, 1).getLink());
        assertEquals("/scp-101", dao.getItemByIds(1, 1).getLink());
        assertEquals("/scp-1101", dao.getItemByName("/scp-1101").getLink());
        // The name and series lookups take SQL LIKE patterns; % on both sides matches the text
        // anywhere in the column.
        assertEquals("/scp-101", dao.getItemsByName("%台灯%").get(0).getLink());
        assertEquals("/scp-102", dao.getItemByIdAndName(1, "%墨水%").getLink());
        assertEquals(2, dao.getItemsBySeries("%SCP-CN%").size());
        assertEquals(2, dao.getItemsByTypeAndSeries(2, "1100-1199").size());
        assertEquals(3, dao.getItemByNameAndSeries("3", "3").getScpType());
        assertNotNull(dao.getItem());
        assertEquals(2, dao.getCollectionsByType(13).size());
        assertEquals("最后一封信", dao.getCollectionByKey("/ink-story").getTitle());
        assertEquals("/ink-story", dao.getCollectionByIds(0, 13).getLink());
        assertEquals("/lamp-story", dao.getCollectionByPosition(1, 13).getLink());
        assertTrue(ScpDatabase.Companion.getInstance().getScpDetailDao().getDetail("/scp-101").contains("台灯"));
    }

    @Test
    public void repositoryReturnsTheShippedData() {
        assertEquals(3, repository.getItemsByType(1).size());
        assertEquals(2, repository.getItemsByType(13).size());
        assertEquals(1, repository.getItemsPage(1, 2, 10).size());
        assertTrue(repository.getItemsPage(1, 3, 10).isEmpty());
        assertEquals(2, repository.getItemsBySubType(2, "1100-1199").size());
        // Each filter value is checked only by the link of its first result.
        assertEquals("/object-classes", repository.getFilteredItems(102).get(0).getLink());
        assertEquals("/faq", repository.getFilteredItems(104).get(0).getLink());
        assertEquals("/log-of-anomalous-items", repository.getFilteredItems(0).get(0).getLink());
        // /scp-103 has no content yet: a pick never ends on it
        ScpItemModel item = repository.pickRandomItem("");
        assertFalse(item.getLink().equals("/scp-103"));
    }

    @Test
    public void resetWithoutTheCatalogueDropsTheClosedDatabase() {
        ScpDatabase old = ScpDatabase.Companion.getInstance();
        // Deleting the catalogue file and resetting the singleton leaves no catalogue. init must
        // then put it back, and getInstance must hand out a new object holding the same three
        // type-1 items.
        assertTrue(context.getDatabasePath("scp_data.db").delete());
        ScpDatabase.Companion.reset();
        DataUpdater.INSTANCE.init(context);
        assertNotSame(old, ScpDatabase.Companion.getInstance());
        assertEquals(3, ScpDatabase.Companion.getInstance().getScpDao().getItemsByType(1).size());
    }

    @Test
    public void the21stRandomPickIsNotNull() {
        // Twenty-one picks in a row, each with an empty argument, must every time return an item.
        for (int i = 0; i < 21; i++) {
            assertNotNull(repository.pickRandomItem(""));
        }
    }

    @Test
    public void readMarksHideItemsAndReadLaterTakesAnExistingRecord() {
        AppInfoDatabase database = AppInfoDatabase.Companion.getInstance();
        // The fourth constructor argument is the read flag, as findByLink confirms. A read item
        // must drop out of the type-1 list.
        database.getLikeDao().save(new ScpLikeModel("/scp-101", "SCP-101", false, true));
        assertTrue(database.getLikeDao().findByLink("/scp-101").getHasRead());
        for (ScpModel model : repository.getItemsByType(1)) {
            assertFalse(model.getLink().equals("/scp-101"));
        }

        // A history record, list type 0, already exists for /scp-102. saveRecord with list type 1
        // must take it over, so the record then shows in the type-1 list.
        database.getRecordDao().insertRecord(new ScpRecordModel("/scp-102", "SCP-102", 0, new Date()));
        repository.saveRecord("/scp-102", "SCP-102", 1);
        List<ScpRecordModel> later = repository.getRecords(1, 0);
        assertEquals("/scp-102", later.get(0).getLink());
        // Deleting by link and list type 1 empties the read-later list again.
        database.getRecordDao().delete("/scp-102", 1);
        assertTrue(repository.getRecords(1, 0).isEmpty());
    }

    @Test
    public void aVersion4FileMigratesToVersion6() {
        // A bare scp_info.db with only the records table is written by hand at version 4, before
        // the app-info database is opened. The first repository query therefore opens that file
        // and upgrades it from version 4.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("scp_info.db"), null);
        old.execSQL("CREATE TABLE `records` (`link` TEXT NOT NULL, `title` TEXT NOT NULL, `viewListType` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`link`))");
        old.execSQL("INSERT INTO records VALUES (?, ?, ?, ?)", new Object[]{"/scp-101", "SCP-101", 1, 0});
        old.setVersion(4);
        old.close();
        assertEquals(1, repository.getRecords(1, 0).size());
        // The version-4 file had no draft table, so a draft count of 0, with no error, shows the
        // upgrade created it.
        assertEquals(0, AppInfoDatabase.Companion.getInstance().draftDao().getDraftCount());
    }
}
