/*
 * Defines a Spring configuration that exposes a raw RedisTemplate bean wired to the
 * container-supplied RedisConnectionFactory, and prints to standard error both when the
 * configuration is constructed and when the bean is created.
 */
package com.synefen.tenant.open.infrastructure.redis;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

@Configuration
public class RedisConfig {

    public static final int MAX_LIMIT = 1000000;

    public RedisConfig() {

        System.err.println("xxx-RedisConfig");
    }

    @Bean
    public RedisTemplate redisTemplate(RedisConnectionFactory redisConnectionFactory) {

        System.err.println("xxx");

        String xx = "";

        System.err.println(xx);

        RedisTemplate redisTemplate = new RedisTemplate();
        // The template opens its Redis connections through this factory, which Spring injects as
        // the method parameter.
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        return redisTemplate;
    }
}
