package info.free.scp.db;

import info.free.scp.bean.ScpDetail;

class ScpDetailInsertionAdapter extends androidx.room.b_2<ScpDetail> {
    final ScpDetailDaoImpl dao;

    ScpDetailInsertionAdapter(ScpDetailDaoImpl scpDetailDaoImpl, androidx.room.s database) {
        super(database);
        this.dao = scpDetailDaoImpl;
    }

    /**
     * Indices 1 to 3 follow the column order in the INSERT text below.
     */
    @Override
    public void a(a.h.a.f_2 statement, ScpDetail scpDetail) {
        if (scpDetail.getLink() == null) {
            statement.c(1);
        } else {
            statement.a(1, scpDetail.getLink());
        }
        if (scpDetail.getDetail() == null) {
            statement.c(2);
        } else {
            statement.a(2, scpDetail.getDetail());
        }
        statement.a(3, scpDetail.getNotFound());
    }

    @Override
    public String c() {
        // Because link is the primary key, OR REPLACE makes a second insert for the same link
        // overwrite the earlier row.
        return "INSERT OR REPLACE INTO `scp_detail`(`link`,`detail`,`not_found`) VALUES (?,?,?)";
    }
}
