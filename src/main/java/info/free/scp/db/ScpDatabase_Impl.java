package info.free.scp.db;

import java.util.HashMap;
import java.util.Set;

public final class ScpDatabase_Impl extends ScpDatabase {
    private volatile ScpCatalogDao draftDao;
    private volatile ScpDetailDao scpDetailDao;

    @Override
    protected a.h.a.c_2 a(androidx.room.a_2 configuration) {
        // This first hash string equals the one ScpDatabaseCallback writes into room_master_table.
        // Keep them identical.
        androidx.room.u openHelper = new androidx.room.u(configuration, new ScpDatabaseCallback(this, 1), "fd163fb5e8c01bf6e54ee403c747cc13", "cedd747864e126cfebbf80c3b73eb140");
        a.h.a.c_2.b_2.a_2 builder = a.h.a.c_2.b_2.a(configuration.b);
        builder.a(configuration.c);
        builder.a(openHelper);
        return configuration.a.a(builder.a());
    }

    @Override
    protected androidx.room.g_2 e() {
        // Names the same three tables the callback creates. Both maps are empty.
        return new androidx.room.g_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "scps", "scp_detail", "scp_collection");
    }

    @Override
    public ScpDetailDao getScpDetailDao() {
        ScpDetailDao scpDetailDao2;
        // This is double-checked creation. The volatile read skips the lock once a DAO exists, and
        // the locked recheck builds at most one.
        if (this.scpDetailDao != null) {
            return this.scpDetailDao;
        }
        synchronized (this) {
            if (this.scpDetailDao == null) {
                this.scpDetailDao = new ScpDetailDaoImpl(this);
            }
            scpDetailDao2 = this.scpDetailDao;
        }
        return scpDetailDao2;
    }

    @Override
    public ScpCatalogDao getDraftDao() {
        ScpCatalogDao scpCatalogDao;
        if (this.draftDao != null) {
            return this.draftDao;
        }
        // Same lazy pattern as getScpDetailDao.
        synchronized (this) {
            if (this.draftDao == null) {
                this.draftDao = new ScpDaoImpl(this);
            }
            scpCatalogDao = this.draftDao;
        }
        return scpCatalogDao;
    }
}
