package info.free.scp.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import info.free.scp.ScpApplication;

public abstract class AppInfoDatabase extends RoomDatabase {
	// For Singleton instantiation
	private static AppInfoDatabase instance;
	public static final Companion Companion = new Companion();
	/**
	 * These migrations chain versions 1 through 6 one step at a time. A step with no migration
	 * falls through to the destructive fallback below.
	 */
	private static final Migration migration1To2 = new NoOpMigrationOne(1, 2);
	private static final Migration migration2To3 = new NoOpMigrationTwo(2, 3);
	private static final Migration migration3To4 = new NoOpMigrationThree(3, 4);
	private static final Migration migration4To5 = new Migration4To5(4, 5);
	private static final Migration migration5To6 = new DraftMigration(5, 6);

	public abstract ScpRecordDao getRecordDao();

	public abstract ScpLikeDao getLikeDao();

	public abstract DraftDao draftDao();

	public static final class Companion {
		private Companion() {}

		public final synchronized AppInfoDatabase getInstance() {
			// The database is built on the first call and cached in instance. Later calls return
			// that same object.
			if (instance == null) {
				RoomDatabase.Builder<AppInfoDatabase> builder = Room.databaseBuilder(
						ScpApplication.Companion.getContext(),
						AppInfoDatabase.class,
						"scp_info.db"
				);
				builder.addMigrations(migration1To2);
				builder.addMigrations(migration2To3);
				builder.addMigrations(migration3To4);
				builder.addMigrations(migration4To5);
				builder.addMigrations(migration5To6);

				// wipes and rebuilds instead of migrating if no Migration object.
				builder.fallbackToDestructiveMigration();
				// the UI reads and writes records, likes and drafts on the main thread
				builder.allowMainThreadQueries();
				instance = builder.build();
			}
			return instance;
		}

		/**
		 * Closes the held database; the next getInstance builds it again from the file.
		 */
		public final synchronized void reset() {
			if (instance != null) {
				instance.close();
			}
			instance = null;
		}
	}
}
