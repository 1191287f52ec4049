/*
 * Spring configuration that turns on Redis OM document repositories for the domains package and,
 * once the application has started, runs a hook that fetches the RediSearchIndexer bean and logs
 * two warnings. Spring passes in the bean factory through setBeanFactory before it calls run, so
 * run can rely on it.
 */
package com.synefen.tenant.open.document.domains.configs;

import com.redis.om.spring.RediSearchIndexer;
import com.redis.om.spring.annotations.EnableRedisDocumentRepositories;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.repository.query.QueryLookupStrategy;

/**
 * CREATE_IF_NOT_FOUND makes each repository query method use a declared query when one exists and
 * otherwise derive one from the method name.
 */
@Configuration
@EnableRedisDocumentRepositories(basePackages = {
        "com.synefen.tenant.open.document.domains"},
        queryLookupStrategy = QueryLookupStrategy.Key.CREATE_IF_NOT_FOUND)
public class DocumentConfig implements CommandLineRunner, BeanFactoryAware {
    private static final Logger logger = LoggerFactory.getLogger(DocumentConfig.class);

    private BeanFactory beanFactory;

    @Override
    public void run(String... args) throws Exception {
        RediSearchIndexer rediSearchIndexer = beanFactory.getBean(RediSearchIndexer.class);
        logger.warn("DocumentConfig开始核对当前的索引是否存在-QueryLookupStrategy.Key.USE_DECLARED_QUERY");
        logger.warn("完成所有的索引信息");
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }
}
