-- Table written by the test env's job definition (configs/test/device-points.json)
CREATE DATABASE IF NOT EXISTS flink_jobs CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS flink_jobs.t_location (
    id       VARCHAR(64) NOT NULL PRIMARY KEY,
    location VARCHAR(128)
);
