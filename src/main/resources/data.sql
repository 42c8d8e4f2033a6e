-- Seed data: the two permissions, the features with a read and a write row each (System
-- configuration's are rows 9 and 10, the ids the controllers check), an admin role with write on
-- every feature, and the admin user (password admin123) holding it.
INSERT INTO Permission (permission_id, permission_name) VALUES ('R', 'Read'), ('W', 'Write');

INSERT INTO Feature (feature_name) VALUES ('Dashboard'), ('Data ingestion'), ('Log management'),
	('Training management'), ('System configuration');

INSERT INTO Feature_Permission (feature_id, permission_id) VALUES (1, 'R'), (1, 'W'), (2, 'R'), (2, 'W'),
	(3, 'R'), (3, 'W'), (4, 'R'), (4, 'W'), (5, 'R'), (5, 'W');

INSERT INTO Role (role_id, role_name, created, created_by, updated, updated_by)
	VALUES ('ADMIN', 'Administrator', CURRENT_TIMESTAMP, 'admin', CURRENT_TIMESTAMP, 'admin');

INSERT INTO Role_Feature_Permission (feature_permission_id, role_id, created, created_by, updated, updated_by)
	SELECT feature_permission_id, 'ADMIN', CURRENT_TIMESTAMP, 'admin', CURRENT_TIMESTAMP, 'admin'
	FROM Feature_Permission WHERE permission_id = 'W';

INSERT INTO Users (user_login, user_id, full_name, password, email, department_id, note, status,
	force_change_pw, created, created_by, updated, updated_by)
	VALUES ('admin', '1', 'Administrator', '$2a$10$Ii0PJPmZ8kWGePRTPbWgP.Ldd2eBIKz.MVW014pigY6RfgZ08Nah6',
	'admin@localhost', 'D01', '', 1, 0, CURRENT_TIMESTAMP, 'admin', CURRENT_TIMESTAMP, 'admin');

INSERT INTO User_Role (user_login, role_id, created, updated) VALUES ('admin', 'ADMIN', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
