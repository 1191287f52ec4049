-- Tables read by the test env's webhook configs (configs/test/*.json)
CREATE DATABASE IF NOT EXISTS mall CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS mall.customers (
    id   INT         NOT NULL PRIMARY KEY,
    name VARCHAR(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS mall.orders (
    id          INT            NOT NULL PRIMARY KEY,
    customer_id INT            NOT NULL,
    amount      DECIMAL(10, 2) NOT NULL
);
