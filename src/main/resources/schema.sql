-- Tables of the service, in SQL that SQL Server and H2 (in MSSQLServer mode) both run.
CREATE TABLE Permission (
	permission_id VARCHAR(10) NOT NULL PRIMARY KEY,
	permission_name NVARCHAR(100)
);

CREATE TABLE Feature (
	feature_id INT IDENTITY(1,1) NOT NULL PRIMARY KEY,
	feature_name NVARCHAR(200)
);

CREATE TABLE Feature_Permission (
	feature_permission_id INT IDENTITY(1,1) NOT NULL PRIMARY KEY,
	feature_id INT,
	permission_id VARCHAR(10)
);

CREATE TABLE Role (
	role_id VARCHAR(50) NOT NULL PRIMARY KEY,
	role_name NVARCHAR(200),
	created DATETIME,
	created_by VARCHAR(100),
	updated DATETIME,
	updated_by VARCHAR(100)
);

CREATE TABLE Role_Feature_Permission (
	role_feature_permission_id BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
	feature_permission_id INT,
	role_id VARCHAR(50),
	created DATETIME,
	created_by VARCHAR(100),
	updated DATETIME,
	updated_by VARCHAR(100)
);

CREATE TABLE Users (
	user_login VARCHAR(100) NOT NULL PRIMARY KEY,
	user_id VARCHAR(50),
	full_name NVARCHAR(200),
	password VARCHAR(100),
	email VARCHAR(200),
	department_id VARCHAR(50),
	note NVARCHAR(500),
	status BIT,
	force_change_pw BIT,
	created DATETIME,
	created_by VARCHAR(100),
	updated DATETIME,
	updated_by VARCHAR(100)
);

CREATE TABLE User_Role (
	user_role_id BIGINT IDENTITY(1,1) NOT NULL PRIMARY KEY,
	user_login VARCHAR(100),
	role_id VARCHAR(50),
	created DATETIME,
	updated DATETIME
);
