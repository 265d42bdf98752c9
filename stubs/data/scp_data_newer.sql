-- The catalogue that the stub server hands out (stubs/data/scp_data.db): the shipped one
-- (src/main/catalogue/scp_data.sql) plus one newer entry, so a download shows what it brought.
-- Rebuild: rm -f stubs/data/scp_data.db && cat src/main/catalogue/scp_data.sql stubs/data/scp_data_newer.sql | sqlite3 stubs/data/scp_data.db
INSERT INTO scps VALUES ('100-199', '2021-02-01', 11, 3, '/scp-104', 'SCP-104 - 只在周二响的电话', 1, 0, 'Wu');
INSERT INTO scp_detail VALUES ('/scp-104', '<p><b>项目等级：</b>安全</p><p>SCP-104是一部电话，只在星期二响起。</p>', 0);
