-- The catalogue the app ships (src/main/assets/scp_data.db), written for this project.
-- Rebuild: rm -f src/main/assets/scp_data.db && sqlite3 src/main/assets/scp_data.db < src/main/catalogue/scp_data.sql
-- Tables and identity hash as ScpDatabaseCallback creates them (Room, version 1).
-- scp_type: 0 library pages, 1 series I, 2 series II, 3 CN series; collections: 13 tales, 14 CN tales.
CREATE TABLE `scps` (`sub_scp_type` TEXT, `created_time` TEXT, `_id` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `scp_type` INTEGER NOT NULL, `download_type` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`_id`));
CREATE TABLE `scp_detail` (`link` TEXT NOT NULL, `detail` TEXT NOT NULL, `not_found` INTEGER NOT NULL, PRIMARY KEY(`link`));
CREATE TABLE `scp_collection` (`creator` TEXT, `subtext` TEXT, `snippet` TEXT, `desc` TEXT, `sub_links` TEXT, `_id` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `scp_type` INTEGER NOT NULL, `download_type` INTEGER NOT NULL, `author` TEXT, PRIMARY KEY(`_id`));
CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'fd163fb5e8c01bf6e54ee403c747cc13');
PRAGMA user_version = 1;

INSERT INTO scps VALUES
('', '2019-03-02', 1, 0, '/object-classes', '项目等级', 0, 0, 'Staff'),
('', '2019-03-02', 2, 1, '/faq', '常见问题', 0, 0, 'Staff'),
('', '2019-03-05', 3, 2, '/log-of-anomalous-items', '异常物品记录', 0, 0, 'Staff'),
('100-199', '2019-04-10', 4, 0, '/scp-101', 'SCP-101 - 会数数的台灯', 1, 0, 'Lin'),
('100-199', '2019-04-12', 5, 1, '/scp-102', 'SCP-102 - 永不干涸的墨水瓶', 1, 0, 'Hu'),
('100-199', '2019-04-15', 6, 2, '/scp-103', 'SCP-103 - 空白的地图', 1, 0, 'Lin'),
('1100-1199', '2020-01-08', 7, 0, '/scp-1101', 'SCP-1101 - 倒着走的钟', 2, 0, 'Zhao'),
('1100-1199', '2020-01-20', 8, 1, '/scp-1102', 'SCP-1102 - 第八个星期日', 2, 0, 'Qian'),
('100-199', '2020-06-01', 9, 0, '/scp-cn-101', 'SCP-CN-101 - 会回信的邮筒', 3, 0, 'Sun'),
('100-199', '2020-06-03', 10, 1, '/scp-cn-102', 'SCP-CN-102 - 雨天才出现的楼梯', 3, 0, 'Zhou');

INSERT INTO scp_collection VALUES
('Lin', '台灯的故事', '一盏台灯数到了一百。', '关于SCP-101的一篇短故事。', '/scp-101', 1, 0, '/lamp-story', '数到一百', 13, 0, 'Lin'),
('Hu', '墨水的故事', '信写完了，墨水还在。', '一位研究员与墨水瓶。', '/scp-102', 2, 1, '/ink-story', '最后一封信', 13, 0, 'Hu'),
('Sun', '邮筒的故事', '回信来自二十年后。', '关于SCP-CN-101的一篇短故事。', '/scp-cn-101', 3, 0, '/mailbox-story', '二十年后的回信', 14, 0, 'Sun');

INSERT INTO scp_detail VALUES
('/object-classes', '<p>项目等级说明每个项目需要多少收容力气：安全、欧几里得、凯特。</p>', 0),
('/faq', '<p>这里回答新读者最常问的几个问题。</p>', 0),
('/log-of-anomalous-items', '<p>一份记录小型异常物品的清单。</p>', 0),
('/scp-101', '<p><b>项目等级：</b>安全</p><p>SCP-101是一盏台灯，开着时会轻声数数。</p>', 0),
('/scp-102', '<p><b>项目等级：</b>安全</p><p>SCP-102是一个墨水瓶，无论用多少墨水都不会变空。</p>', 0),
('/scp-103', '抱歉，该页面尚无内容', 1),
('/scp-1101', '<p><b>项目等级：</b>欧几里得</p><p>SCP-1101是一座挂钟，指针每天倒转一次。</p>', 0),
('/scp-1102', '<p><b>项目等级：</b>欧几里得</p><p>SCP-1102是一个只在某些年份出现的星期日。</p>', 0),
('/scp-cn-101', '<p><b>项目等级：</b>安全</p><p>SCP-CN-101是一个邮筒，投进去的信总会收到回信。</p>', 0),
('/scp-cn-102', '<p><b>项目等级：</b>欧几里得</p><p>SCP-CN-102是一段只在下雨时出现的楼梯。</p>', 0),
('/lamp-story', '<p>台灯数到一百时，研究员终于睡着了。</p>', 0),
('/ink-story', '<p>她写完最后一封信，墨水瓶仍然是满的。</p>', 0),
('/mailbox-story', '<p>他寄出一封信，二十年后收到了自己的回信。</p>', 0);
